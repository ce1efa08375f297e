/*
 * Stand-in for the chat module's GroupMembersProvider (route /group/members/GroupMembersProvider), which the
 * app's files don't hold: a chat group's members, one page at a time, from the stand-in server.
 */
package com.soldenia.stubs.chat;

import android.content.Context;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.service.GroupReqData;
import com.soldenia.common.byh.service.IGroupMembers;
import com.soldenia.common.http.RetrofitHelpr;

import io.reactivex.Observable;

public class GroupMembersProvider implements IGroupMembers {

    @Override
    public void init(Context context) {
    }

    /** The members of groupReqData's group whose name contains its search text, one page of them. */
    @Override
    public Observable<ResponseBody<PageEntity<GroupMembersEntity>>> reqMembers(GroupReqData groupReqData) {
        return RetrofitHelpr.getInstance().getRetrofit().create(ChatApi.class).members(groupReqData);
    }
}
