/*
 * Adds group tools' five activity routes to the path map: an award results screen and four trend
 * chart screens whose paths share the /tools/trend/ prefix. None takes typed extras, and all use
 * priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.tools.activity.AwardResultActivity;
import com.fentaren.tips.tools.activity.TrendChartDLTActivity;
import com.fentaren.tips.tools.activity.TrendChartFC3DActivity;
import com.fentaren.tips.tools.activity.TrendChartPL3Activity;
import com.fentaren.tips.tools.activity.TrendChartSSQActivity;

import java.util.Map;

public class ARouter$$Group$$tools implements IRouteGroup {

  /**
   * Paths are looked up whole, so /tools/trend/dlt and its siblings are distinct keys. The shared
   * /tools/trend/ prefix is only part of each key, and the group string stays tools for all five.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tools/award", RouteMeta.build(
              RouteType.ACTIVITY,
              AwardResultActivity.class,
              "/tools/award",
              "tools",
              null,
              -1,
              Integer.MIN_VALUE));
    // Each trend path ends in a segment matching its activity's class name, dlt for
    // TrendChartDLTActivity and so on, so adding a chart means a new class and a new put here.
    atlas.put("/tools/trend/dlt", RouteMeta.build(
              RouteType.ACTIVITY,
              TrendChartDLTActivity.class,
              "/tools/trend/dlt",
              "tools",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/tools/trend/fc3d", RouteMeta.build(
              RouteType.ACTIVITY,
              TrendChartFC3DActivity.class,
              "/tools/trend/fc3d",
              "tools",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/tools/trend/pl3", RouteMeta.build(
              RouteType.ACTIVITY,
              TrendChartPL3Activity.class,
              "/tools/trend/pl3",
              "tools",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/tools/trend/ssq", RouteMeta.build(
              RouteType.ACTIVITY,
              TrendChartSSQActivity.class,
              "/tools/trend/ssq",
              "tools",
              null,
              -1,
              Integer.MIN_VALUE));
  }
}
