/*
 * Registers the single group "event" in the root map ARouter fills at init. A path in group
 * "event" is resolved by loading ARouter$$Group$$event, and a later put of the same key would
 * replace it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "event": group name to the class that loads the group's routes.
 */
public class ARouter$$Root$$event implements IRouteRoot {

  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("event", ARouter$$Group$$event.class);
  }
}
