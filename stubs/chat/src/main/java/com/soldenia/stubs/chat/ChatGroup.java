/*
 * Stand-in for the chat module (its pages and providers are not in the app's files): a chat group as the
 * stand-in server lists it.
 */
package com.soldenia.stubs.chat;

class ChatGroup {
    String groupId;
    String groupName;
    int memberCount;

    @Override
    public String toString() {
        return groupName + " (" + memberCount + ")";
    }
}
