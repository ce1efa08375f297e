package com.soldenia.doctor.worktable.entity;

/**
 * Result of a withdrawal application; the screens read only the response code and message beside
 * it.
 */
public class RequestWithdrawCashDataEntity {
}
