/*
 * Registers the routes of group app into the router's path map: four activities and one provider.
 * Each is keyed by its full path, and that path is repeated as the RouteMeta path and begins with
 * the group name, app.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.android.activity.DebugActivity;
import com.fentaren.tips.android.activity.MainActivity;
import com.fentaren.tips.android.activity.QuickNewsListActivity;
import com.fentaren.tips.android.activity.SplashActivity;
import com.fentaren.tips.android.router.BuildConfigServiceImpl;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No entry in this group declares typed extras, so each passes null for paramsType, with -1
    // and Integer.MIN_VALUE filling the priority and extra slots on every route.
    atlas.put("/app/debug", RouteMeta.build(
              RouteType.ACTIVITY,
              DebugActivity.class,
              "/app/debug",
              "app",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/app/main", RouteMeta.build(
              RouteType.ACTIVITY,
              MainActivity.class,
              "/app/main",
              "app",
              null,
              -1,
              Integer.MIN_VALUE));
    // This entry has the same path and class as the one the app provider map stores under the
    // BuildConfigService interface name, so changing the path here means changing it there too.
    atlas.put("/app/service/buildconfig", RouteMeta.build(
              RouteType.PROVIDER,
              BuildConfigServiceImpl.class,
              "/app/service/buildconfig",
              "app",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/app/splash", RouteMeta.build(
              RouteType.ACTIVITY,
              SplashActivity.class,
              "/app/splash",
              "app",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/app/ylkb", RouteMeta.build(
              RouteType.ACTIVITY,
              QuickNewsListActivity.class,
              "/app/ylkb",
              "app",
              null,
              -1,
              Integer.MIN_VALUE));
  }
}
