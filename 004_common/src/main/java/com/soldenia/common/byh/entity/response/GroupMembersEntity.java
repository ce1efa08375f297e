package com.soldenia.common.byh.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A doctor of a chat group, listed when inviting members to a meeting; selected is the
 * list's own check state.
 */
public class GroupMembersEntity implements MultiItemEntity {
    /** The lists show members in one kind of row. */
    public static final int TYPE_MEMBER = 0;

    private String doctorId;
    private String displayName;
    private String headImageUrl;
    /** The member's user id at the meeting service (the attendee id of a meeting). */
    private String yunUcId;
    private boolean selected;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getYunUcId() {
        return yunUcId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return TYPE_MEMBER;
    }
}
