/*
 * Adds group recharge's five activity routes to the path map, for coupons, bank cards, coins, tips
 * and a web page, each keyed by full path. None declares typed extras, so each passes null for
 * paramsType, and all use priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.recharge.activity.CouponsActivity;
import com.fentaren.tips.recharge.activity.MyBankCardListActivity;
import com.fentaren.tips.recharge.activity.MyCoinActivity;
import com.fentaren.tips.recharge.activity.RechargeWebActivity;
import com.fentaren.tips.recharge.activity.TipActivity;

import java.util.Map;

public class ARouter$$Group$$recharge implements IRouteGroup {

  /**
   * Each call stores one RouteMeta under its path. Map.put replaces an existing entry with the
   * same key, so a path reused in another group would overwrite or be overwritten, depending on
   * load order.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/recharge/coupons", RouteMeta.build(
              RouteType.ACTIVITY,
              CouponsActivity.class,
              "/recharge/coupons",
              "recharge",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/recharge/my/card", RouteMeta.build(
              RouteType.ACTIVITY,
              MyBankCardListActivity.class,
              "/recharge/my/card",
              "recharge",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/recharge/my/coin", RouteMeta.build(
              RouteType.ACTIVITY,
              MyCoinActivity.class,
              "/recharge/my/coin",
              "recharge",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/recharge/tip", RouteMeta.build(
              RouteType.ACTIVITY,
              TipActivity.class,
              "/recharge/tip",
              "recharge",
              null,
              -1,
              Integer.MIN_VALUE));
    // /recharge/web is a separate route from /common/web and points at RechargeWebActivity, not
    // the common WebActivity.
    atlas.put("/recharge/web", RouteMeta.build(
              RouteType.ACTIVITY,
              RechargeWebActivity.class,
              "/recharge/web",
              "recharge",
              null,
              -1,
              Integer.MIN_VALUE));
  }
}
