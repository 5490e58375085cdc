/*
 * Gson model of the home data response, gathering notices, labels, banners, sports and digital
 * plan pages, matches and quick news. isRecommendsEmpty checks one of the two plan pages chosen by
 * a string key.
 */
package com.fentaren.common.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeInfo {

  /**
   * Notices, labels and banners each arrive wrapped in an object with one list field, e.g.
   * {"bannerList":{"banner":[...]}}, hence the small Bean classes below.
   */
  @SerializedName("noticeList")
  private NoticeListBean noticeList;
  @SerializedName("labelList")
  private LabelListBean labelList;
  /**
   * Stored as homeBanners but read from the bannerList key.
   */
  @SerializedName("bannerList")
  private BannerListBean homeBanners;
  /**
   * Unannotated fields take their own names as JSON keys.
   */
  private PageRecord<List<SportsExpertPlan>> sportsRecommends;
  private PageRecord<List<DigitalExpertPlan>> digitalRecommends;
  private List<EventData.DataBean.ListBean> homeMatchs;
  private PageRecord<List<QuickNews>> quickNews;

  public NoticeListBean getNoticeList() {
    return noticeList;
  }

  public void setNoticeList(NoticeListBean noticeList) {
    this.noticeList = noticeList;
  }

  public LabelListBean getLabelList() {
    return labelList;
  }

  public void setLabelList(LabelListBean labelList) {
    this.labelList = labelList;
  }

  public BannerListBean getHomeBanners() {
    return homeBanners;
  }

  public void setHomeBanners(BannerListBean homeBanners) {
    this.homeBanners = homeBanners;
  }

  public PageRecord<List<SportsExpertPlan>> getSportsRecommends() {
    return sportsRecommends;
  }

  public void setSportsRecommends(PageRecord<List<SportsExpertPlan>> sportsRecommends) {
    this.sportsRecommends = sportsRecommends;
  }

  public PageRecord<List<DigitalExpertPlan>> getDigitalRecommends() {
    return digitalRecommends;
  }

  public void setDigitalRecommends(PageRecord<List<DigitalExpertPlan>> digitalRecommends) {
    this.digitalRecommends = digitalRecommends;
  }

  public List<EventData.DataBean.ListBean> getHomeMatchs() {
    return homeMatchs;
  }

  public void setHomeMatchs(List<EventData.DataBean.ListBean> homeMatchs) {
    this.homeMatchs = homeMatchs;
  }

  public PageRecord<List<QuickNews>> getQuickNews() {
    return quickNews;
  }

  public void setQuickNews(PageRecord<List<QuickNews>> quickNews) {
    this.quickNews = quickNews;
  }

  /**
   * Only "sports" and "digital" are checked; any other key, null included, returns false, i.e. not
   * empty.
   */
  public boolean isRecommendsEmpty(String gameid) {
    if (TextUtils.equals(gameid, "sports")) {
      // A null page, a null list and an empty list all count as empty, e.g. a page whose datas is
      // [] gives true.
      return sportsRecommends == null || sportsRecommends.getDatas() == null || sportsRecommends.getDatas().isEmpty();
    } else if (TextUtils.equals(gameid, "digital")) {
      return digitalRecommends == null || digitalRecommends.getDatas() == null || digitalRecommends.getDatas().isEmpty();
    }
    return false;
  }

  /**
   * Wraps the notice list; notices reuse the QuickNews type.
   */
  public static class NoticeListBean {
    private List<QuickNews> notice;

    public List<QuickNews> getNotice() {
      return notice;
    }

    public void setNotice(List<QuickNews> notice) {
      this.notice = notice;
    }
  }

  public static class LabelListBean {
    private List<HomeLabel> label;

    public List<HomeLabel> getLabel() {
      return label;
    }

    public void setLabel(List<HomeLabel> label) {
      this.label = label;
    }
  }

  public static class BannerListBean {
    private List<HomeBanner> banner;

    public List<HomeBanner> getBanner() {
      return banner;
    }

    public void setBanner(List<HomeBanner> banner) {
      this.banner = banner;
    }
  }

}
