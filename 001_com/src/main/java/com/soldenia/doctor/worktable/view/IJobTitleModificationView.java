package com.soldenia.doctor.worktable.view;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;

/**
 * Receives an uploaded job title certificate (UpdatingJobTitlePresenter), or the upload error.
 */
public interface IJobTitleModificationView {
    void showJobTitle(ResponseBody<UpImgEntity> upImgEntityResponseBody);

    void onError(String msg);
}
