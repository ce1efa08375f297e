/*
 * Route table of the chat module's stand-in (stubs/chat), in the form arouter-compiler writes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.soldenia.stubs.chat.GroupMembersProvider;

import java.util.Map;

/**
 * Maps the IGroupMembers interface name to GroupMembersProvider, for lookup by type.
 */
public class ARouter$$Providers$$stubs_chat implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.soldenia.common.byh.service.IGroupMembers", RouteMeta.build(RouteType.PROVIDER, GroupMembersProvider.class, "/group/members/GroupMembersProvider", "group", null, -1, Integer.MIN_VALUE));
  }
}
