package com.soldenia.common.byh.inter;

/**
 * EventBus event, posted as an anonymous instance, telling the pages that show a patient's case
 * that the case changed.
 */
public interface IPatientCaseUpdateEvent {
}
