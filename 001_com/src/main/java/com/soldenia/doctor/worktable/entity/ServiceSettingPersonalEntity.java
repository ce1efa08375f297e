package com.soldenia.doctor.worktable.entity;

/**
 * A personal service as the personal service list endpoint returns it; no screen reads its fields.
 */
public class ServiceSettingPersonalEntity {
}
