package com.soldenia.common.byh.api;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.UpImgEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit service of the file upload (images, signatures, reports). Each answer names the
 * stored file by id and URL.
 */
public interface FileApi {

    //上传单个文件，表单字段 file
    @Multipart
    @POST("/cloud/oss/file/upload")
    Observable<ResponseBody<UpImgEntity>> uploadFile(@Part MultipartBody.Part file);

    //上传多个文件，表单字段 files
    @Multipart
    @POST("/cloud/oss/file/uploads")
    Observable<ResponseBody<List<UpImgEntity>>> uploadFiles(@Part List<MultipartBody.Part> files);
}
