package com.soldenia.doctor.worktable.entity.v2;

/**
 * One entry of the personal centre V2 list: its icon, its label and the code that picks what a tap
 * opens (MineCenterFragmentV2.onItemClick).
 */
public class MineCenterItemV2 {
    private int iconId;
    private String content;
    private int itemType;

    public MineCenterItemV2(int iconId, String content, int itemType) {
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
