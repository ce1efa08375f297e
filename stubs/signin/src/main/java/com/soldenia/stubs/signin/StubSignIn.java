/*
 * Stand-in for the sign-in module, which is not in the app's files: it signs a doctor of the
 * stand-in server (stubs/server, POST /stub/login) in and stores the login where the app reads it
 * (VertifyDataUtil; UserModule.getNativeUserInfo reads it from there). Like a sign-in, it then loads
 * the doctor's profile through the program's IUpdateVerStatus, and once it is in, sets the doctor's
 * meeting room up (with the profile's head portrait as the avatar, "" without one) through the
 * meeting service, where the program has one and it is not set up yet.
 */
package com.soldenia.stubs.signin;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.MeetingRoomEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.service.IMeetingService;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class StubSignIn {
    private StubSignIn() {
    }

    /**
     * Signs the doctor with this phone number in at the server (base URL ending in '/') and stores
     * the login; returns it. Throws when the server refuses. The profile and the meeting room follow
     * on the main thread.
     */
    public static LoginSuccess signIn(Context context, String baseUrl, String phone) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Request request = new Request.Builder()
                .url(baseUrl + "stub/login")
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString()))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody<LoginSuccess> answer = new Gson().fromJson(response.body().string(),
                    new TypeToken<ResponseBody<LoginSuccess>>() { }.getType());
            if (answer == null || answer.getCode() != 200 || answer.getResult() == null) {
                throw new IOException("sign-in refused: " + (answer == null ? response.code() : answer.getMsg()));
            }
            LoginSuccess login = answer.getResult();
            VertifyDataUtil.getInstance(context).saveLoginData(login);
            IUpdateVerStatus verStatus = ARouter.getInstance().navigation(IUpdateVerStatus.class);
            verStatus.updateDocDetailInfo(context, new IUpdateVerStatus.OnUpdateDocDetailInfoCallback() {
                @Override
                public void updateDocDetailInfoOk() {
                    String avatar = VertifyDataUtil.getInstance(context).getUserInfo().getHeadPortrait();
                    setUpMeetingRoom(context, login, avatar == null ? "" : avatar);
                }

                @Override
                public void updateDocDetailInfoErr(String err) {
                    setUpMeetingRoom(context, login, "");
                }
            });
            return login;
        }
    }

    private static void setUpMeetingRoom(Context context, LoginSuccess login, String avatar) {
        IMeetingService meetingService = ARouter.getInstance().navigation(IMeetingService.class);
        if (meetingService != null && !meetingService.meetingIsInit()) {
            JsonObject room = new JsonObject();
            room.addProperty("phone", login.getMobileNumber());
            room.addProperty("presenterName", login.getName());
            room.addProperty("presenterAvatar", avatar);
            meetingService.init(context, new Gson().fromJson(room, MeetingRoomEntity.class));
        }
    }
}
