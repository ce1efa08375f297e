package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.PageEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;

import io.reactivex.Observable;

/**
 * ARouter provider (/group/members/GroupMembersProvider) of a chat group's members.
 */
public interface IGroupMembers extends IProvider {

    /** One page of the group's members (PageEntity.getPageData()). */
    Observable<ResponseBody<PageEntity<GroupMembersEntity>>> reqMembers(GroupReqData groupReqData);
}
