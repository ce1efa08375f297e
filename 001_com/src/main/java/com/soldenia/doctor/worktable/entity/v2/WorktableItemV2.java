package com.soldenia.doctor.worktable.entity.v2;

/**
 * A function of the work table grid: its icon, its label and the code its click is dispatched by.
 */
public class WorktableItemV2 {
    private final int iconId;
    private final String content;
    private final int itemType;

    public WorktableItemV2(int iconId, String content, int itemType) {
        this.iconId = iconId;
        this.content = content;
        this.itemType = itemType;
    }

    public int getIconId() {
        return iconId;
    }

    public String getContent() {
        return content;
    }

    public int getItemType() {
        return itemType;
    }
}
