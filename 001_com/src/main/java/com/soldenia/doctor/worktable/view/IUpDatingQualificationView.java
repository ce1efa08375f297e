package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;

/**
 * Receives an uploaded qualification photo (UpdatingQualificationPresenter), or the upload error.
 */
public interface IUpDatingQualificationView {
    void showQualificationInfo(ResponseBody<UpImgEntity> upImgEntityResponseBody);

    void onError(String msg);
}
