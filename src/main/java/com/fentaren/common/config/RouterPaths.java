/*
 * Route path constants for the app's pages and services, one string per target, grouped by
 * feature. Each path has at least two segments. The first segment (common, app, user, recharge,
 * match, digital, event, data, tools or push) is the group ARouter files the target under, so
 * paths sharing a first segment share a group. The class only holds constants.
 */
package com.fentaren.common.config;

/**
 * 路由路径
 *
 */
public final class RouterPaths {

    /**
     * Private and throwing, so the holder cannot be instantiated, even through reflection that
     * bypasses the private modifier.
     */
    private RouterPaths() {
        throw new UnsupportedOperationException("Instantiation operation is not supported.");
    }

    /**
     * 通用 - 跳转至统一的WebView
     */
    public static final String PATH_COMMON_WEB = "/common/web";

    /**
     * App, 启动频道
     */
    public static final String PATH_APP_SPLASH = "/app/splash";

    /**
     * App, 主页
     */
    public static final String PATH_APP_MAIN = "/app/main";

    /**
     * Paths are plain strings compared as written; HttpErrorHandler, for one, builds
     * PATH_USER_LOGIN directly, so changing a value changes where such callers land. The service
     * providers are reached by interface type in the shown code, as BuildConfigHelper and
     * HttpErrorHandler do, rather than through these service paths.
     */
    public static final String PATH_APP_YLKB = "/app/ylkb";

    /**
     * App, 开发者开关设置
     */
    public static final String PATH_APP_DEBUG = "/app/debug";

    /**
     * 服务, 应用构建配置
     */
    public static final String PATH_APP_SERVICE_BUILDCONFIG = "/app/service/buildconfig";

    /**
     * 服务, 获取用户模块服务
     */
    public static final String PATH_USER_SERVICE_MODULE = "/user/service/module";

    /**
     * 服务, 消息推送任务
     */
    public static final String PATH_PUSH_SERVICE_PUSHTASK = "/push/service/pushtask";

    /**
     * 用户 登录
     */
    public static final String PATH_USER_LOGIN = "/user/login";

    /**
     * 用户 注册
     */
    public static final String PATH_USER_REGISTER = "/user/register";

    /**
     * 用户 绑定手机号码
     */
    public static final String PATH_USER_BIND_SETTING = "/user/bind/setting";

    /**
     * 用户, 个人中心
     */
    public static final String PATH_USER_CENTER = "/user/center";

    /**
     * 用户, 我的订单
     */
    public static final String PATH_USER_MY_ORDER = "/user/my/order";

    /**
     * 用户, 我的订阅
     */
    public static final String PATH_USER_MY_SUBSCRIBE = "/user/my/subscribe";

    /**
     * 用户, 我的关注
     */
    public static final String PATH_USER_FOLLOW = "/user/follow";

    /**
     * 用户, 我的关注 => 全部关注
     */
    public static final String PATH_USER_FOLLOW_ALL = "/user/follow/all";

    /**
     * 用户, 意见反馈
     */
    public static final String PATH_USER_FEEDBACK = "/user/feedback";

    /**
     * 用户, 帮助中心
     */
    public static final String PATH_USER_HELPCENTER = "/user/helpcenter";

    /**
     * 用户, 数字专家
     */
    public static final String PATH_USER_DIGITAL_EXPERT = "/user/digital/expert";

    /**
     * 充值, 我的金币
     */
    public static final String PATH_RECHARGE_MY_COIN = "/recharge/my/coin";

    /**
     * 充值, 我的银行卡
     */
    public static final String PATH_RECHARGE_MY_CARD = "/recharge/my/card";

    /**
     * 充值, 充值说明
     */
    public static final String PATH_RECHARGE_TIP = "/recharge/tip";

    /**
     * 充值, WebView
     */
    public static final String PATH_RECHARGE_WEB = "/recharge/web";

    /**
     * 充值, 充值优惠列表
     */
    public static final String PATH_RECHARGE_COUPONS = "/recharge/coupons";

    /**
     * 赛事, 免费推荐
     */
    public static final String PATH_MATCH_FREE = "/match/free";

    /**
     * 赛事, 稿红单
     */
    public static final String PATH_MATCH_GAO = "/match/gao";

    /**
     * 赛事, 足球
     */
    public static final String PATH_MATCH_FOOTBALL = "/match/football";

    /**
     * 赛事, 篮球
     */
    public static final String PATH_MATCH_BASKETBALL = "/match/basketball";

    /**
     * 赛事, 体彩推荐
     */
    public static final String PATH_MATCH_RECOMMEND = "/match/recommend";

    /**
     * 赛事, 推荐详情
     */
    public static final String PATH_MATCH_TJXQ = "/match/tjxq";

    /**
     * 专家详情
     */
    public static final String PATH_MATCH_EXPERT = "/match/expert";

    /**
     * 预购优惠活动详情
     */
    public static final String PATH_MATCH_YGYH = "/match/ygyh";

    /**
     * 支付失败
     */
    public static final String PATH_MATCH_PAYFAILED = "/match/payfailed";

    /**
     * 赛事,订阅赛事
     */
    public static final String PATH_MATCH_SUBSCRIBE = "/match/subscribe";

    /**
     * 数字 - 推荐
     */
    public static final String PATH_DIGITAL_RECOMMEND = "/digital/recommend";

    /**
     * 数字 - 推荐 => 详情
     */
    public static final String PATH_DIGITAL_RECOMMEND_DETAIL = "/digital/recommend/detail";

    /**
     * 数字 - 专家 => 详情
     */
    public static final String PATH_DIGITAL_EXPERT_DETAIL = "/digital/expert/detail";

    /**
     * 赛事筛选
     */
    public static final String PATH_EVENT_FILTER = "/event/filter";

    /**
     * 竞彩足球 => 详情
     */
    public static final String PATH_EVENT_DETAIL_FOOTBALL = "/event/detail/football";

    /**
     * 竞彩篮球 => 详情
     */
    public static final String PATH_EVENT_DETAIL_BASKETBALL = "/event/detail/basketball";

    /**
     * 资料中心
     */
    public static final String PATH_DATA_LIST = "/data/list";

    /**
     * 资料中心 => 详情
     */
    public static final String PATH_DATA_DETAIL = "/data/detail";

    /**
     * 工具 - 开奖
     */
    public static final String PATH_TOOLS_AWARD = "/tools/award";

    /**
     * 工具 - 双色球走势图
     */
    public static final String PATH_TOOLS_TREND_SSQ = "/tools/trend/ssq";

    /**
     * 工具 - 大乐透走势图
     */
    public static final String PATH_TOOLS_TREND_DLT = "/tools/trend/dlt";

    /**
     * 工具 - 福彩3D走势图
     */
    public static final String PATH_TOOLS_TREND_FC3D = "/tools/trend/fc3d";

    /**
     * 工具 - 排列走势图
     */
    public static final String PATH_TOOLS_TREND_PL3 = "/tools/trend/pl3";

    /**
     * 推送 - 订阅设置
     */
    public static final String PATH_PUSH_SETTING_NOTIFY = "/push/setting/notify";

}
