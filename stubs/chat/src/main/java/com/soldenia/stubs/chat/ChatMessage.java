/*
 * Stand-in for the chat module (its pages and providers are not in the app's files): a message sent to a
 * chat group.
 */
package com.soldenia.stubs.chat;

class ChatMessage {
    final String groupId;
    final String fromDoctorId;
    final String text;

    ChatMessage(String groupId, String fromDoctorId, String text) {
        this.groupId = groupId;
        this.fromDoctorId = fromDoctorId;
        this.text = text;
    }
}
