package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.kt.IFlushMoreView;
import com.soldenia.common.base.mvp.IBaseView;
import com.soldenia.doctor.worktable.entity.ServiceSettingHospitalDetailsListEntity;

/**
 * Paged list of a hospital service's details (ServiceSettingDetailsListPresenter fills it with
 * fullData).
 */
public interface IServiceSettingInfoDetailsView
        extends IBaseView, IFlushMoreView<ServiceSettingHospitalDetailsListEntity> {
}
