/*
 * Declares one unbinding request that takes a Context and a dialog-display flag.
 */
package com.soldenia.doctor.worktable.presenter;

import android.content.Context;

public interface IUnBundlingBankCardPresenter {
    void unBundlingBankCard(Context context, boolean isShowDialog);

}
