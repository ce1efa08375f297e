package com.soldenia.doctor.worktable.entity;

import java.io.Serializable;

/**
 * A service group the doctor can offer: type 1 personal, 2 hospital; status 1 open, -1 not open.
 */
public class ServiceSettingHospitalEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private int status;
    private String groupName;
    private String groupCode;
    /** icon URL */
    private String icon;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getIcon() {
        return icon;
    }
}
