/*
 * View contract for a login screen that its presenter can ask to close.
 */
package com.soldenia.doctor.live.view;

import com.soldenia.common.base.mvp.IBaseView;

public interface ILoginView extends IBaseView {
    void close();
}
