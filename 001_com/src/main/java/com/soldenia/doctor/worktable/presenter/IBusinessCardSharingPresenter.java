/*
 * Declares one request that takes a Context and a flag for showing a dialog.
 */
package com.soldenia.doctor.worktable.presenter;

import android.content.Context;

public interface IBusinessCardSharingPresenter {
    void getBusinessAdressInfo(Context context, boolean isShowDialog);

}
