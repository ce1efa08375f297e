package com.soldenia.doctor.worktable.entity;

/**
 * A detail row of a hospital service as its endpoint returns it; no screen reads its fields.
 */
public class ServiceSettingHospitalDetailsListEntity {
}
