package com.soldenia.common.byh.module;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.LiveResponseEntity;

import io.reactivex.Observable;

/**
 * The live video consultation: the signed-in doctor's live-SDK signature and the merge of a
 * consultation's video streams.
 */
public interface ILiveModule {

    Observable<ResponseBody<LiveResponseEntity>> getNativeUserSign(Context context, String groupId, String identifier);

    Observable<ResponseBody> complexStream(long busiCode, String treatmentId);
}
