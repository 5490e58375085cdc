/*
 * Adds group digital's three activity routes to the path map, each with a small map naming one
 * extra and the type code the router can use when it reads that extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.digital.activity.DigitalExpertDetailActivity;
import com.fentaren.tips.digital.activity.DigitalRecommendActivity;
import com.fentaren.tips.digital.activity.DigitalRecommendDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$digital implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each params map is built with a double-brace initializer, an anonymous HashMap subclass
    // filled in its instance block; expertId gets code 8, the same code projid gets below.
    atlas.put("/digital/expert/detail", RouteMeta.build(
              RouteType.ACTIVITY,
              DigitalExpertDetailActivity.class,
              "/digital/expert/detail",
              "digital",
              new HashMap<String, Integer>() {{put("expertId", 8); }},
              -1,
              Integer.MIN_VALUE));
    // tab is the only extra in this group with code 3, so it is typed differently from the id
    // extras.
    atlas.put("/digital/recommend", RouteMeta.build(
              RouteType.ACTIVITY,
              DigitalRecommendActivity.class,
              "/digital/recommend",
              "digital",
              new HashMap<String, Integer>() {{put("tab", 3); }},
              -1,
              Integer.MIN_VALUE));
    atlas.put("/digital/recommend/detail", RouteMeta.build(
              RouteType.ACTIVITY,
              DigitalRecommendDetailActivity.class,
              "/digital/recommend/detail",
              "digital",
              new HashMap<String, Integer>() {{put("projid", 8); }},
              -1,
              Integer.MIN_VALUE));
  }
}
