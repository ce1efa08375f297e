package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;

/**
 * Receives the uploaded head portrait file (UpdatingHeadShotPresenter), or the upload error.
 */
public interface IUpDatingHeatShotView {
    void showHeatShot(ResponseBody<UpImgEntity> upImgEntityResponseBody);

    void onError(String msg);
}
