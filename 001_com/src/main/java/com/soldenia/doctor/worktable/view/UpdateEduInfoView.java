package com.soldenia.doctor.worktable.view;

/**
 * Told whether an education record was updated (EduInfoPresent).
 */
public interface UpdateEduInfoView {
    void updateEduInfoOk();

    void onError(String msg);
}
