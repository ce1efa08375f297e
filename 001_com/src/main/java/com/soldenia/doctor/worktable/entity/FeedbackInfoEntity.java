package com.soldenia.doctor.worktable.entity;

/**
 * Request body of one piece of feedback: the text, where it comes from (source), the kind of user
 * and the user.
 */
public class FeedbackInfoEntity {
    private String content;
    private int source;
    private int userType;
    private long userId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
