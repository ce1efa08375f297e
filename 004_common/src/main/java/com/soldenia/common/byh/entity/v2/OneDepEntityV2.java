/*
 * Holds one standard first-level department together with its second-level departments, as
 * TwoDepEntityV2 items.
 */
package com.soldenia.common.byh.entity.v2;

import java.util.List;

/**
 * A standard first-level department and its second-level departments.
 */
public class OneDepEntityV2 {
    private int stdFirstDeptId;
    private String stdFirstDeptName;
    /**
     * This list can be null. The setter keeps the list it is given rather than a copy, so later
     * changes to that list show through this object.
     */
    private List<TwoDepEntityV2> stdSecondDeptVOS;

    public int getStdFirstDeptId() {
        return stdFirstDeptId;
    }

    public void setStdFirstDeptId(int stdFirstDeptId) {
        this.stdFirstDeptId = stdFirstDeptId;
    }

    public String getStdFirstDeptName() {
        return stdFirstDeptName;
    }

    public void setStdFirstDeptName(String stdFirstDeptName) {
        this.stdFirstDeptName = stdFirstDeptName;
    }

    public List<TwoDepEntityV2> getStdSecondDeptVOS() {
        return stdSecondDeptVOS;
    }

    public void setStdSecondDeptVOS(List<TwoDepEntityV2> stdSecondDeptVOS) {
        this.stdSecondDeptVOS = stdSecondDeptVOS;
    }
}
