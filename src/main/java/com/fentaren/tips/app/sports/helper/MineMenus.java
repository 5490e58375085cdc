/*
 * Builds the two fixed menu lists shown on the "mine" page, each UserItem holding a title, a route
 * path and an icon resource. Every call returns a newly built ArrayList, so a caller can change
 * its copy without touching what the next caller gets.
 */
package com.fentaren.tips.app.sports.helper;

import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.app.sports.entity.UserItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的菜单辅助类
 */

public class MineMenus {

    /***
     * 获取我的-顶部的菜单
     */
    public static List<UserItem> getMyMenu() {
        // Capacity 6 matches the six entries added below.
        List<UserItem> topMenus = new ArrayList<>(6);
        topMenus.add(new UserItem("收米币", "/recharge/my/coin", R.drawable.icon_sports_my_coin));
        topMenus.add(new UserItem("关注", "/user/follow", R.drawable.icon_sports_my_follow));
        topMenus.add(new UserItem("订阅", "/user/my/subscribe", R.drawable.icon_sports_my_subscribe));
        topMenus.add(new UserItem("订单", "/user/my/order", R.drawable.icon_sports_my_order));
        topMenus.add(new UserItem("优惠券", "/recharge/coupons", R.drawable.icon_sports_my_coupons));
        // The last entry carries a null route, so whatever opens routes from this list has to
        // handle null.
        topMenus.add(new UserItem("敬请期待", null, R.drawable.icon_sports_my_more));
        return topMenus;
    }

    /***
     * 获取工具的菜单
     */
    public static List<UserItem> getToolMenu() {
        // Capacity only presizes storage; four entries are added.
        List<UserItem> toolMenus = new ArrayList<>(6);
        toolMenus.add(new UserItem("数据中心", "/data/list", R.drawable.icon_sports_mine_data_big));
        toolMenus.add(new UserItem("产品建议", "/user/feedback", R.drawable.icon_sports_mine_suggestion_big));
        toolMenus.add(new UserItem("帮助中心", "/user/helpcenter", R.drawable.icon_sports_mine_help_big));
        toolMenus.add(new UserItem("设置", "/user/bind/setting", R.drawable.icon_sports_mine_setting_big));
        return toolMenus;
    }

}
