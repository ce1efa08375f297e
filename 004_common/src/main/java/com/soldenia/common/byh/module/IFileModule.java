package com.soldenia.common.byh.module;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Uploads of local files (images, signatures); each answer names the stored files by id and URL.
 */
public interface IFileModule {

    Observable<ResponseBody<UpImgEntity>> uploadFile(String path);

    /** The stored files, in the order of the paths. */
    Observable<ResponseBody<List<UpImgEntity>>> uploadFiles(List<String> paths);
}
