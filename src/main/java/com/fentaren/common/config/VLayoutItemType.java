/*
 * Integer view-type ids for multi-type list layouts, grouped by feature: common rows, recharge,
 * user orders and the data centre.
 */
package com.fentaren.common.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time; its int fields are compile-time constants
 * inlined where they are used.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VLayoutItemType {
    //通用
    int TYPE_SPACE = 4097;//间隔
    int TYPE_TITLE = 4098;//标题类型
    int TYPE_BANNER = 4099;
    int TYPE_NOTICE = 4100;
    int TYPE_NEWS = 4101;
    int TYPE_MATCH = 4102;//比赛
    int TYPE_ITEM = 4103;//普通条目
    int TYPE_FOOTER = 4104;//底部信息/ 底部跳转条目


    //充值
    int TYPE_RECHARGE_INCOME_DETAIL = 24577;
    int TYPE_RECHARGE_PAY_WAY = 24579;//支付方式
    int TYPE_RECHARGE_PAY_WAY_HEAD = 24580;//支付方式头部
    int TYPE_RECHARGE_MY_BANK_CARD = 24581;//我的银行卡
    int TYPE_RECHARGE_MY_BANK_CARD_FOOTER = 24582;//我的银行卡底部
    int TYPE_RECHARGE_COUPONS = 393287;

    int TYPE_USER_ORDER = 20480;// 订单


    //数据中心
    int TYPE_DATA_LEAGUES = 16384;   //数据中心之资料
    int TYPE_DATA_MATCH = 16385; //数据中心之赛事
    int TYPE_DATA_INTEGRAL = 16386;//数据中心之积分排名
}
