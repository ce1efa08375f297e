package com.soldenia.common.byh.entity.v2;

import java.util.List;

/**
 * A department group of a hospital: its name, its standard department id and its departments.
 */
public class HospitalDepEntityV2 {
    private String displayName;
    private String standDeptId;
    private List<HospitalDepsmallEntityV2> deptList;

    public String getDisplayName() {
        return displayName;
    }

    public String getStandDeptId() {
        return standDeptId;
    }

    public List<HospitalDepsmallEntityV2> getDeptList() {
        return deptList;
    }
}
