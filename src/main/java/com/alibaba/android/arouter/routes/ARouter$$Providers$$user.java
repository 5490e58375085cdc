/*
 * Maps the UserModuleService interface name to the provider that group user registers at
 * /user/service/module, so a type lookup and a path lookup both reach UserModuleServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.fentaren.tips.user.router.UserModuleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$user implements IProviderGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.fentaren.common.router.UserModuleService", RouteMeta.build(RouteType.PROVIDER, UserModuleServiceImpl.class, "/user/service/module", "user", null, -1, Integer.MIN_VALUE));
  }
}
