package com.soldenia.common.byh.entity;

/**
 * The answer of a live-SDK login.
 */
public class TencentLiveLoginResultEntity {
}
