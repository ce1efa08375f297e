/*
 * Route table of the chat module's stand-in (stubs/chat), in the form arouter-compiler writes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.stubs.chat.GroupMembersProvider;

import java.util.Map;

/**
 * Registers GroupMembersProvider as a provider route under /group/members/GroupMembersProvider.
 */
public class ARouter$$Group$$group implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/group/members/GroupMembersProvider", RouteMeta.build(RouteType.PROVIDER, GroupMembersProvider.class, "/group/members/groupmembersprovider", "group", null, -1, Integer.MIN_VALUE));
  }
}
