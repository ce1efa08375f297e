package com.soldenia.common.byh.entity;

/**
 * An education entry of the doctor (posted when one is added or deleted).
 */
public class EducationExperciseEneity {
}
