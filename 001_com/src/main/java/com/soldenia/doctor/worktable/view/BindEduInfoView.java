package com.soldenia.doctor.worktable.view;

import com.soldenia.doctor.worktable.entity.EduSubInfoBody;

import java.util.List;

/**
 * Receives the doctor's education records (EduInfoPresent).
 */
public interface BindEduInfoView {
    void bindEduInfo(List<EduSubInfoBody> eduSubInfoBodies);

    void onError(String msg);
}
