/*
 * Maps the path /apphost/routelog to RouteLog as a provider route in the group apphost.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import apphost.RouteLog;

/**
 * Route table for the host's group "apphost" (test class path only).
 */
public class ARouter$$Group$$apphost implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/apphost/routelog", RouteMeta.build(RouteType.PROVIDER, RouteLog.class, "/apphost/routelog", "apphost", null, -1, Integer.MIN_VALUE));
  }
}
