/*
 * Two callbacks a view implements, named for a request's start and end.
 */
package com.soldenia.common.base.mvp;

public interface IBaseProgressView {
    void startReq();

    void endReq();
}
