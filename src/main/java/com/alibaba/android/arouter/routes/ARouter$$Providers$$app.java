/*
 * Maps the BuildConfigService interface name to the provider registered at
 * /app/service/buildconfig, so the provider can be found by type as well as by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.fentaren.tips.android.router.BuildConfigServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.fentaren.common.router.BuildConfigService", RouteMeta.build(RouteType.PROVIDER, BuildConfigServiceImpl.class, "/app/service/buildconfig", "app", null, -1, Integer.MIN_VALUE));
  }
}
