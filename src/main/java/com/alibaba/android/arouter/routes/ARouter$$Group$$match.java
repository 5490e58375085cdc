/*
 * Adds group match's eight activity routes to the path map, keyed by full path. Two of them,
 * /match/expert and /match/tjxq, carry maps of typed extras; the rest pass null. Every route uses
 * priority -1 and extra Integer.MIN_VALUE, and the group string is match, the first segment of
 * each path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.fentaren.tips.match.activity.ExpertDetailActivity;
import com.fentaren.tips.match.activity.MatchBasketballActivity;
import com.fentaren.tips.match.activity.MatchFootballActivity;
import com.fentaren.tips.match.activity.MatchFreeActivity;
import com.fentaren.tips.match.activity.MatchMasterActivity;
import com.fentaren.tips.match.activity.MatchRecommendActivity;
import com.fentaren.tips.match.activity.PayFailedActivity;
import com.fentaren.tips.match.activity.RecommendDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$match implements IRouteGroup {

  /**
   * Lookups by path do not depend on the order of these puts; a second put with the same path
   * would replace the first.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/match/basketball", RouteMeta.build(
              RouteType.ACTIVITY,
              MatchBasketballActivity.class,
              "/match/basketball",
              "match",
              null,
              -1,
              Integer.MIN_VALUE));
    // expertId uses code 8, like the expertId extra of the digital expert route, while subscribe
    // has code 0, used by no other extra in these route groups.
    atlas.put("/match/expert", RouteMeta.build(
              RouteType.ACTIVITY,
              ExpertDetailActivity.class,
              "/match/expert",
              "match",
              new HashMap<String, Integer>() {{put("expertId", 8); put("subscribe", 0); }},
              -1,
              Integer.MIN_VALUE));
    atlas.put("/match/football", RouteMeta.build(
              RouteType.ACTIVITY,
              MatchFootballActivity.class,
              "/match/football",
              "match",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/match/free", RouteMeta.build(
              RouteType.ACTIVITY,
              MatchFreeActivity.class,
              "/match/free",
              "match",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/match/gao", RouteMeta.build(
              RouteType.ACTIVITY,
              MatchMasterActivity.class,
              "/match/gao",
              "match",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/match/payfailed", RouteMeta.build(
              RouteType.ACTIVITY,
              PayFailedActivity.class,
              "/match/payfailed",
              "match",
              null,
              -1,
              Integer.MIN_VALUE));
    atlas.put("/match/recommend", RouteMeta.build(
              RouteType.ACTIVITY,
              MatchRecommendActivity.class,
              "/match/recommend",
              "match",
              null,
              -1,
              Integer.MIN_VALUE));
    // The path segment tjxq leads to RecommendDetailActivity, which takes projid with code 8, the
    // same name and code as the digital recommend detail route.
    atlas.put("/match/tjxq", RouteMeta.build(
              RouteType.ACTIVITY,
              RecommendDetailActivity.class,
              "/match/tjxq",
              "match",
              new HashMap<String, Integer>() {{put("projid", 8); }},
              -1,
              Integer.MIN_VALUE));
  }
}
