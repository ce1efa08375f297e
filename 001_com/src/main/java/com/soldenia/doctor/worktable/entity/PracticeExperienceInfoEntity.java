/*
 * A practice experience row holding hospital, department and period, read through getters only.
 */
package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;

/**
 * One practice experience of the doctor: hospital, standard second-level department and the period.
 */
public class PracticeExperienceInfoEntity implements Serializable {
    /**
     * A fixed version of 1 keeps serialized copies tied to this exact field set.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String hospitalName;
    private String hospitalHeadImage;
    /**
     * Pairs with stdSecondDeptName below. StandardSecondDepartmentEntity additionally links such a
     * department to its first-level parent.
     */
    private int stdSecondDeptId;
    private String stdSecondDeptName;
    /**
     * The period is kept as raw strings. Lists may pass them through TimeUtil.dateToStamp to show
     * year and month.
     */
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalHeadImage() {
        return hospitalHeadImage;
    }

    public int getStdSecondDeptId() {
        return stdSecondDeptId;
    }

    public String getStdSecondDeptName() {
        return stdSecondDeptName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
