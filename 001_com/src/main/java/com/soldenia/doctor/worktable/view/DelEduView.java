package com.soldenia.doctor.worktable.view;

/**
 * Told whether an education record was deleted (EduInfoPresent).
 */
public interface DelEduView {
    void delEduOk();

    void onError(String msg);
}
