package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import apphost.RouteLog;

/**
 * Provider index of the host (test class path only): ARouter's PretreatmentService is the route
 * log, so every route the app opens passes through it.
 */
public class ARouter$$Providers$$apphost implements IProviderGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, RouteLog.class, "/apphost/routelog", "apphost", null, -1, Integer.MIN_VALUE));
  }
}
