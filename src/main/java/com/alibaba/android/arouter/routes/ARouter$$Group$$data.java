/*
 * Adds group data's two activity routes, detail and list, to the path map, keyed by full path.
 * Neither declares typed extras, so both pass null for paramsType.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.data.activity.DataDetailActivity;
import com.fentaren.tips.data.activity.DataListActivity;

import java.util.Map;

public class ARouter$$Group$$data implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any entry already stored under the same path, so each path must stay unique
    // across all groups.
    atlas.put("/data/detail", RouteMeta.build(
              RouteType.ACTIVITY,
              DataDetailActivity.class,
              "/data/detail",
              "data",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/data/list", RouteMeta.build(
              RouteType.ACTIVITY,
              DataListActivity.class,
              "/data/list",
              "data",
              null,
              -1,
              Integer.MIN_VALUE));
  }
}
