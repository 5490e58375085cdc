/*
 * Shows a football match detail page on top of BaseMatchActivity. loadData asks
 * MatchDetialPresenter for the header using the item id, and handleTitleData receives it. On its
 * first call it builds the tab pages and share data; on every call it refreshes the header view,
 * the follow state and a sticky FootballMatch event. Following toggles through fousMatch and comes
 * back through handleFollowResult, which also broadcasts the change. Four builders give the page
 * lists for different modes, each in its own order and some gated on isReviewPassed.
 */
package com.fentaren.tips.event.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.entity.ShareEntity;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.log.Logger;
import com.fentaren.tips.event.adapter.LiveListAdapter;
import com.fentaren.tips.event.contract.MatchDetialContract;
import com.fentaren.tips.event.entity.FootballHeaderData;
import com.fentaren.tips.event.entity.FootballMatch;
import com.fentaren.tips.event.fragment.EventReadFootballFragment;
import com.fentaren.tips.event.fragment.FootballAnalyseFragment;
import com.fentaren.tips.event.fragment.PBPActionsFragment;
import com.fentaren.tips.event.fragment.PBPLostFragment;
import com.fentaren.tips.event.presenter.MatchDetialPresenter;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 足球详情
 */
@Route(path = "/event/detail/football")
public class FootBallDetailActivity extends BaseMatchActivity implements LiveListAdapter.LiveListCallback, MatchDetialContract.View2<FootballHeaderData> {
    @Autowired(name = "itemId")
    String itemId;
    @Autowired(name = "game_gid")
    String gameId;
    private FootballHeaderData.Path path;
    private FootballHeaderData headerData;
    private boolean isFoucasMatch;

    /**
     * Reads the same extras as the router injection, so itemId and gameId are also set when the
     * screen is opened through startActivity, which uses a plain intent.
     */
    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        itemId = intent.getStringExtra("itemId");
        gameId = intent.getStringExtra("game_gid");
        Logger.error("88888", "itemId:" + itemId + ",gameId:" + gameId);
    }

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected MatchDetialPresenter createPresenter() {
        MatchDetialPresenter presenter = new MatchDetialPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public String getGameId() {
        // Falls back to "70" when no game_gid extra was given, as with startActivity, which sets
        // only itemId.
        return TextUtils.isEmpty(gameId) ? "70" : gameId;
    }

    @Override
    protected String getItemId() {
        return itemId;
    }

    @Override
    protected void onTabSelected(int position, String lastSelectType) {

    }

    private Map<String, String> getHeadParams() {
        Map<String, String> params = new HashMap<>();
        params.put("itemid", itemId);
        return params;
    }

    @Override
    protected void loadData() {
        // The base class load runs first, then the header request with only the itemid parameter.
        super.loadData();
        ((MatchDetialPresenter) getPresenter()).fetchHeader(getHeadParams());
    }


    @Override
    protected boolean useTintStatusBar() {
        return false;
    }

    /**
     * 点击关注
     */
    @Override
    protected void fousMatch() {
        Map<String, String> params = new HashMap<>();
        // type is "0" when the match is already followed and "1" otherwise, so one click toggles
        // it; a null lid or league name is sent as an empty string.
        params.put("type", isFoucasMatch ? "0" : "1");
        params.put("itemid", itemId);
        params.put("gameid", "70");
        params.put("lid", TextUtils.isEmpty(lid) ? "" : lid);
        params.put("ln", TextUtils.isEmpty(leagueName) ? "" : leagueName);
        getPresenter().fetchFollow(params);
    }

    /**
     * 开启足球详情
     */
    public static void startActivity(Context context, String itemId) {
        Intent intent = new Intent(context, FootBallDetailActivity.class);
        intent.putExtra("itemId", itemId);
        // The new-task flag lets callers pass a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected List<Fragment> getFragmentsForCooperate() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FootballAnalyseFragment.newInstance(path));
        fragments.add(PBPActionsFragment.newInstance(itemId, statusCode, path));
        // Reads headerData, so it needs the header to have arrived first.
        fragments.add(EventReadFootballFragment.newInstance(itemId, gameId, headerData.getJc()));
        return fragments;
    }

    @Override
    protected List<Fragment> getFragmentsForTips() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EventReadFootballFragment.newInstance(itemId, gameId, headerData.getJc()));
        fragments.add(FootballAnalyseFragment.newInstance(path));
        fragments.add(PBPLostFragment.newInstance(path, itemId));
        fragments.add(PBPActionsFragment.newInstance(itemId, statusCode, path));
        return fragments;
    }

    @Override
    protected List<Fragment> getFragmentsForSportsV1() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FootballAnalyseFragment.newInstance(path));
        // Without review passing, the lost page is left out, so the list drops from four pages to
        // three.
        if (isReviewPassed) {
            fragments.add(PBPLostFragment.newInstance(path, itemId));
        }
        fragments.add(PBPActionsFragment.newInstance(itemId, statusCode, path));
        fragments.add(EventReadFootballFragment.newInstance(itemId, gameId, headerData.getJc()));
        return fragments;
    }

    @Override
    protected List<Fragment> getFragmentsForSportsV2() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FootballAnalyseFragment.newInstance(path));
        if (isReviewPassed) {
            fragments.add(PBPLostFragment.newInstance(path, itemId));
        }
        fragments.add(PBPActionsFragment.newInstance(itemId, statusCode, path));
        if (isReviewPassed) {
            fragments.add(EventReadFootballFragment.newInstance(itemId, gameId, headerData.getJc()));
        }
        return fragments;
    }

    @Override
    public void handleTitleData(FootballHeaderData data) {
        Logger.error("88888", data.getPath().toString());
        setLiveDataList(data.getLiveList());
        // Stored before initFragmentPage below, because the page builders read headerData, path
        // and statusCode.
        this.headerData = data;
        path = data.getPath();
        statusCode = data.getState();
        // needInit, an inherited flag, lets only the first header build the pages, enable the
        // follow and share buttons and capture the share data; later headers refresh only the
        // lines after this block.
        if (needInit) {
            initFragmentPage();
            this.needInit = false;
            //可点击
            mGuanzhu.setClickable(true);
            mFenxiang.setClickable(true);

            matchTime = data.getMatchTime();
            ShareEntity share = data.getShare();
            shareTitle = share.getTitle();
            shareContent = share.getSubTitle();
            shareUrl = share.getShareUrl();
            // An empty logo leaves no share image instead of building one from an empty URL.
            imgIcon = TextUtils.isEmpty(share.getLogo()) ? null : new UMImage(this, share.getLogo());
        }
        leagueName = data.getLeagueName();
        lid = data.getLid();
        // A follow value of 1 means followed; any other value counts as not followed.
        isFoucasMatch = data.getFollow() == 1 ? true : false;
        headerView.setFootballHeaderData(headerData);
        setFollowStatus(isFoucasMatch);
        // Posted sticky so that subscribers registering later still receive the latest state and
        // team icons.
        EventBusUtils.postStickyObject(new FootballMatch(String.valueOf(data.getState()),headerData.getHicon(),headerData.getGicon(),true));
    }

    @Override
    public void handleFollowResult(EventDetailFollowEntity result) {
        // The returned type, not the state before the request, sets the new follow flag, so the
        // button shows what the follow request reported.
        isFoucasMatch = result.getType() == 1;
        //控制关注
        setFollowStatus(isFoucasMatch);
        // Other screens listening for this action can update their own follow display.
        EventBusUtils.postAction("com.tips.action.follow_event_change", result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes sticky events, including the FootballMatch posted above, so they do not reach
        // subscribers after this screen closes.
        EventBusUtils.clearStickyEvents();
    }
}
