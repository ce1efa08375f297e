package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalEntity;

import java.util.List;

/**
 * Receives the doctor's personal and hospital services (ServiceSettingInfoPresenter).
 */
public interface IServiceSettingInfoView extends IBaseView {
    void receiveServiceHospitalEntity(List<ServiceSettingHospitalEntity> hospitalEntities);
}
