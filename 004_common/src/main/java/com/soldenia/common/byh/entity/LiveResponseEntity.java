/*
 * Holds a signature string together with the group id and identifier it was issued for. Only
 * userSig can be read back; groupId and identifier have setters only.
 */
package com.soldenia.common.byh.entity;

/**
 * The live-SDK signature of a user for one group (room).
 */
public class LiveResponseEntity {
    private String userSig;
    private String groupId;
    private String identifier;

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
