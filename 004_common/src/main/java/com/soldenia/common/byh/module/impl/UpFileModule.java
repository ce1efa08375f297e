package com.soldenia.common.byh.module.impl;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.api.FileApi;
import com.soldenia.common.byh.entity.response.UpImgEntity;
import com.soldenia.common.byh.module.IFileModule;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads local files as multipart form parts ("file" for one, "files" for several); the files
 * are read when the request is sent, on the io thread, and the answer comes on the main thread.
 * A file that can't be read fails the upload (onError).
 */
public class UpFileModule extends BaseModel implements IFileModule {

    @Override
    public Observable<ResponseBody<UpImgEntity>> uploadFile(String path) {
        return uploadFile(new File(path));
    }

    public Observable<ResponseBody<UpImgEntity>> uploadFile(File file) {
        return createFitApi(FileApi.class).uploadFile(part("file", file))
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<UpImgEntity>>> uploadFiles(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            parts.add(part("files", new File(path)));
        }
        return createFitApi(FileApi.class).uploadFiles(parts)
                .compose(SchedulesSwitch.applySchedulers());
    }

    private static MultipartBody.Part part(String name, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(mediaType, file));
    }
}
