/*
 * Registers no providers: loadInto leaves the map passed in untouched, and group data declares
 * none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$data implements IProviderGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
  }
}
