package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.user.activity.FeedBackActivity;
import com.fentaren.tips.user.activity.LoginActivity;
import com.fentaren.tips.user.activity.SettingActivity;
import com.fentaren.tips.user.activity.UserCenterActivity;
import com.fentaren.tips.user.router.UserModuleServiceImpl;

import java.util.Map;

/**
 * Group "user": the routes of the classes in the build, and one provider. Because routes use
 * class literals, renaming or moving an imported class breaks this file at compile time rather
 * than failing a lookup at run time.
 */
public class ARouter$$Group$$user implements IRouteGroup {

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path "/user/bind/setting" does not mirror the class name SettingActivity, and it doesn't
    // need to, since only the string key is matched.
    atlas.put("/user/bind/setting", RouteMeta.build(
              RouteType.ACTIVITY,
              SettingActivity.class,
              "/user/bind/setting",
              "user",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/user/center", RouteMeta.build(
              RouteType.ACTIVITY,
              UserCenterActivity.class,
              "/user/center",
              "user",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/user/feedback", RouteMeta.build(
              RouteType.ACTIVITY,
              FeedBackActivity.class,
              "/user/feedback",
              "user",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/user/login", RouteMeta.build(
              RouteType.ACTIVITY,
              LoginActivity.class,
              "/user/login",
              "user",
              null,
              -1,
              Integer.MIN_VALUE));
    // This is a provider route. ARouter$$Providers$$user registers the same class and path under
    // the interface name, so the two must stay in step.
    atlas.put("/user/service/module", RouteMeta.build(
              RouteType.PROVIDER,
              UserModuleServiceImpl.class,
              "/user/service/module",
              "user",
              null,
              -1,
              Integer.MIN_VALUE));
  }
}
