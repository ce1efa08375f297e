package com.soldenia.common.byh.inter;

/**
 * Marks a page that receives the app's notification events.
 */
public interface INotifyEvent {
}
