package com.soldenia.doctor.worktable.view;

/**
 * Told by BoundBankCardsCompletePresenter, off the main thread, that the "card bound" screen may
 * close.
 */
public interface IBoundBankCardsCompleteView {
    void delayedFinish();
}
