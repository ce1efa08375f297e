package com.soldenia.common.widget;

/**
 * The same observer as com.soldenia.common.rx.ProgressDialogObserver under the name its older
 * callers import: a progress dialog over attachContext() while the request runs.
 */
public abstract class ProgressDialogObserver<T> extends com.soldenia.common.rx.ProgressDialogObserver<T> {
}
