package com.fentaren.common.config;

/**
 * home fragment 微件组件 keys
 *
 */
public interface HomeSectionKeys {
    /**
     * 首页banner
     */
    String HOME_BANNER_KEY = "home_banner";

    /**
     * 首页公告
     */
    String HOME_NOTICE_KEY = "home_notice";

    /**
     * 首页赛事
     */
    String HOME_MATCH_KEY = "home_match";

    /**
     * 首页推荐列表
     */
    String HOME_RECOMMENDS_KEY = "home_recommends";
}
