package com.soldenia.doctor.worktable.view;

import com.soldenia.doctor.worktable.entity.v2.HosChildEntity;

import java.util.List;

/**
 * Receives the child items (fee items) of a service group (ServiceSettingPersonInfoPresenter).
 */
public interface IBindHosChildServiceView {
    void bindChildServiceView(List<HosChildEntity> list);
}
