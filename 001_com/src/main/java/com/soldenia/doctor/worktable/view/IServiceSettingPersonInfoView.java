package com.soldenia.doctor.worktable.view;

/**
 * Receives the response code of switching a service on or off or setting its price
 * (ServiceSettingPersonInfoPresenter).
 */
public interface IServiceSettingPersonInfoView {
    void updatePersonInfoOk(int code);
}
