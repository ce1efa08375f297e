/*
 * Stand-in for the chat module (its pages and providers are not in the app's files): its calls to the
 * stand-in server (stubs/server, Chat).
 */
package com.soldenia.stubs.chat;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.service.GroupReqData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface ChatApi {

    /** The doctor's chat groups (all groups for a null doctorId). */
    @GET("/stub/chat/groups")
    Observable<ResponseBody<List<ChatGroup>>> groups(@Query("doctorId") String doctorId);

    @POST("/stub/chat/group/members")
    Observable<ResponseBody<PageEntity<GroupMembersEntity>>> members(@Body GroupReqData request);

    @POST("/stub/chat/messages")
    Observable<ResponseBody<Object>> send(@Body ChatMessage message);
}
