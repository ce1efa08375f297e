package com.soldenia.common.byh.module;

import android.content.Context;

import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.PersonInfoBody;
import com.soldenia.common.byh.entity.VertifyIDCardEntity;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;

import io.reactivex.Observable;

/**
 * The signed-in doctor: the stored login, the ID-card check and the account's profile calls.
 */
public interface IUserModule {

    /** The stored login as one item, then completion; an error when nobody signed in. */
    Observable<LoginSuccess> getNativeUserInfo(Context context);

    /** Whether the ID-card number belongs to the name (result code 0 or 200: it does). */
    Observable<ResponseBody<VertifyIDCardEntity>> vertifyUserIdCard(String idcardNo, String name);

    /** The account's profile and verification status. */
    Observable<ResponseBody<ExpertInfoEntity>> getDoctorDetailInfo(String accountId);

    /** Changes the profile fields the body names (accountNo plus speciality, profile or displayName). */
    Observable<ResponseBody> modifyUserInfo(JsonObject body);

    /** Changes the account's real name and ID-card number (accountNo, id, displayName). */
    Observable<ResponseBody> modifyNameAndIdcard(ReqWebBody body);

    /** Submits the doctor's qualifications; answers the login with its new account status. */
    Observable<ResponseBody<LoginSuccess>> updatePersonInfo(PersonInfoBody body);
}
