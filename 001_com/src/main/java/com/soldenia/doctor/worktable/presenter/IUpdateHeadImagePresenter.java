/*
 * Declares one head-image update that takes a Context, a file URL and a dialog flag.
 */
package com.soldenia.doctor.worktable.presenter;

import android.content.Context;

public interface IUpdateHeadImagePresenter {
    void updateHeadImage(Context context, String filesUrl, boolean isShowDialog);
}
