package com.soldenia.doctor.worktable.entity;

/**
 * A registration message: the registration and when it was made (createTime, UTC).
 */
public class DoctorRegisteredInfoListEntity extends DoctorRegisteredAllOrderEntity {
    private static final long serialVersionUID = 1L;

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }
}
