package com.soldenia.common.byh.entity;

/**
 * EventBus signal: the work table data changed and should be reloaded.
 */
public class UpdateDataEntity {
}
