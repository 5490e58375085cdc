/*
 * Adds group common's single route, a web activity at /common/web, to the path map passed in, with
 * no typed extras, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.common.activity.WebActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/web", RouteMeta.build(
              RouteType.ACTIVITY,
              WebActivity.class,
              "/common/web",
              "common",
              null,
              -1,
              Integer.MIN_VALUE));
  }
}
