package com.soldenia.doctor.worktable.view;

/**
 * Told whether an education record was saved (EduInfoPresent).
 */
public interface AddEduInfoView {
    void addEducationOk();

    void onError(String msg);
}
