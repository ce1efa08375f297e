package com.soldenia.doctor.worktable.entity;

import com.soldenia.common.byh.entity.BaseSavePracticeExperiencelEntity;

/**
 * @ClassName SavePracticeExperiencelEntity
 * @Description 添加的 执业经历实体
 */
public class SavePracticeExperiencelEntity extends BaseSavePracticeExperiencelEntity {
}
