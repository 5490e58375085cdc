/*
 * Adds group event's routes to the path map: two detail activities, for basketball and football,
 * and a filter activity, each keyed by full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.event.activity.BasketballDetailActivity;
import com.fentaren.tips.event.activity.EventFilterActivity;
import com.fentaren.tips.event.activity.FootBallDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$event implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both detail routes declare the same two extras, itemId and game_gid, each with code 8, so
    // the two routes take extras of the same names and codes.
    atlas.put("/event/detail/basketball", RouteMeta.build(
              RouteType.ACTIVITY,
              BasketballDetailActivity.class,
              "/event/detail/basketball",
              "event",
              new HashMap<String, Integer>() {{put("itemId", 8); put("game_gid", 8); }},
              -1,
              Integer.MIN_VALUE));
    atlas.put("/event/detail/football", RouteMeta.build(
              RouteType.ACTIVITY,
              FootBallDetailActivity.class,
              "/event/detail/football",
              "event",
              new HashMap<String, Integer>() {{put("itemId", 8); put("game_gid", 8); }},
              -1,
              Integer.MIN_VALUE));
    // The filter screen declares no typed extras and passes null for paramsType.
    atlas.put("/event/filter", RouteMeta.build(
              RouteType.ACTIVITY,
              EventFilterActivity.class,
              "/event/filter",
              "event",
              null,
              -1,
              Integer.MIN_VALUE));
  }
}
