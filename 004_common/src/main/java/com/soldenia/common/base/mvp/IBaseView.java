/*
 * A view's error callbacks, with or without message, and its Context.
 */
package com.soldenia.common.base.mvp;

import android.content.Context;

public interface IBaseView {
    void error();

    void error(String errorMsg);

    Context injectContext();
}
