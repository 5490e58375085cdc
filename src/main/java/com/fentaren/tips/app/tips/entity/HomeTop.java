/*
 * Pairs the banner list and the notice list of one HomeInfo answer in an immutable value, so the
 * home page's top is bound from one item; the constructor takes either part as given, null
 * included.
 */
package com.fentaren.tips.app.tips.entity;

import com.fentaren.common.entity.HomeInfo;

/**
 * The top of the tips home page: the banners and the notices of one home answer.
 */
public class HomeTop {

    private final HomeInfo.BannerListBean homeBanners;
    private final HomeInfo.NoticeListBean noticeList;

    public HomeTop(HomeInfo.BannerListBean homeBanners, HomeInfo.NoticeListBean noticeList) {
        this.homeBanners = homeBanners;
        this.noticeList = noticeList;
    }

    public HomeInfo.BannerListBean getHomeBanners() {
        return homeBanners;
    }

    public HomeInfo.NoticeListBean getNoticeList() {
        return noticeList;
    }
}
