/*
 * Route table of the chat module's stand-in (stubs/chat), in the form arouter-compiler writes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soldenia.stubs.chat.ImGroupChatActivity;

import java.util.Map;

/**
 * Registers this module's ImGroupChatActivity as the activity route
 * /chat/friends/ImGroupChatActivity.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/chat/friends/ImGroupChatActivity", RouteMeta.build(RouteType.ACTIVITY, ImGroupChatActivity.class, "/chat/friends/imgroupchatactivity", "chat", null, -1, Integer.MIN_VALUE));
  }
}
