/*
 * Callback interface for a hospital search: the presenter hands over all matching hospitals
 * through its single method, and IBaseView's members come with it.
 */
package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.doctor.worktable.entity.PracticeExperienceSelectHospitalEntity;

import java.util.List;

/**
 * Receives the hospitals that match a search (GetPracticeExperienceSelectHospitalListPresenter).
 */
public interface IGetPracticeExperienceSelectHospitalView extends IBaseView {
    void getHospitalInfoSuccess(List<PracticeExperienceSelectHospitalEntity> hospitalEntityList);
}
