/*
 * Holds one standard second-level department: its numeric id and its name, both settable.
 */
package com.soldenia.common.byh.entity.v2;

/**
 * A standard second-level department.
 */
public class TwoDepEntityV2 {
    /**
     * The id is an int, so an unset id reads as 0, not null.
     */
    private int stdSecondDeptId;
    private String stdSecondDeptName;

    public int getStdSecondDeptId() {
        return stdSecondDeptId;
    }

    public void setStdSecondDeptId(int stdSecondDeptId) {
        this.stdSecondDeptId = stdSecondDeptId;
    }

    public String getStdSecondDeptName() {
        return stdSecondDeptName;
    }

    public void setStdSecondDeptName(String stdSecondDeptName) {
        this.stdSecondDeptName = stdSecondDeptName;
    }
}
