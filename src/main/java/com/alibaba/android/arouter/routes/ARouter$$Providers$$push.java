/*
 * Maps the PushTaskService interface name to the provider that group push registers at
 * /push/service/pushtask, so a type lookup and a path lookup both reach PushTaskServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.fentaren.tips.push.router.PushTaskServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$push implements IProviderGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.fentaren.common.router.PushTaskService", RouteMeta.build(RouteType.PROVIDER, PushTaskServiceImpl.class, "/push/service/pushtask", "push", null, -1, Integer.MIN_VALUE));
  }
}
