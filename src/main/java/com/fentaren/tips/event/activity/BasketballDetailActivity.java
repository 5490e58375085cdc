/*
 * Basketball match detail screen built on BaseMatchActivity. It reads the item id and game id from
 * the launching intent, and loadData requests the header data after the base class starts the
 * score socket. handleTitleData stores the state, rid and live sources, builds the tab pages and
 * fills the share fields and match time on the first response only, then refreshes the follow icon
 * and header and posts the match state. fousMatch sends a toggling follow request, and
 * handleFollowResult updates the icon and rebroadcasts the result.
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
import com.fentaren.tips.event.contract.MatchDetialContract;
import com.fentaren.tips.event.entity.BasketballMathch;
import com.fentaren.tips.event.entity.PbpBBTitaleData;
import com.fentaren.tips.event.fragment.BasketballAnalyseFragment;
import com.fentaren.tips.event.fragment.EventReadBasketballFragment;
import com.fentaren.tips.event.fragment.PbpBBCountFragment;
import com.fentaren.tips.event.fragment.PbpBBOddsFragment;
import com.fentaren.tips.event.presenter.MatchDetialPresenter;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/event/detail/basketball")
public class BasketballDetailActivity extends BaseMatchActivity implements MatchDetialContract.View2<PbpBBTitaleData> {
    /**
     * Filled both by the router injector and by handleIntent, from the same extras.
     */
    @Autowired(name = "itemId")
    String itemId;
    @Autowired(name = "game_gid")
    String gameId;
    private boolean isFoucasMatch;

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // A launch through startActivity sets only itemId, so gameId is null here and getGameId
        // falls back.
        itemId = intent.getStringExtra("itemId");
        gameId = intent.getStringExtra("game_gid");
    }

    /**
     * @param context
     * @param itemId
     */
    public static void startActivity(Context context, String itemId) {
        Intent intent = new Intent(context, BasketballDetailActivity.class);
        intent.putExtra("itemId", itemId);
        // The new-task flag lets callers pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getGameId() {
        // An empty or missing game id falls back to "71", the same id fousMatch always sends.
        return TextUtils.isEmpty(gameId) ? "71" : gameId;
    }

    @Override
    protected String getItemId() {
        return itemId;
    }

    private Map<String, String> getHeadParams() {
        Map<String, String> params = new HashMap<>();
        params.put("itemid", itemId);
        return params;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The answer to this request arrives in handleTitleData.
        getPresenter().fetchTitle(getHeadParams());
    }

    @Override
    protected void fousMatch() {
        Map<String, String> params = new HashMap<>();
        // type "0" when the match is already followed and "1" otherwise, so each call toggles the
        // follow; the answer arrives in handleFollowResult.
        params.put("type", isFoucasMatch ? "0" : "1");
        params.put("itemid", itemId);
        params.put("gameid", "71");
        params.put("lid", TextUtils.isEmpty(lid) ? "" : lid);
        params.put("ln", TextUtils.isEmpty(leagueName) ? "" : leagueName);
        getPresenter().fetchFollow(params);
    }

    @Override
    protected MatchDetialPresenter createPresenter() {
        MatchDetialPresenter presenter = new MatchDetialPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected List<Fragment> getFragmentsForCooperate() {
        List<Fragment> fragments = new ArrayList<>();
        // Cooperate order: analysis, count, then reading.
        fragments.add(BasketballAnalyseFragment.newInstance(rid));
        fragments.add(PbpBBCountFragment.newInstance(rid, statusCode));
        fragments.add(EventReadBasketballFragment.newInstance(itemId, getGameId()));
        return fragments;
    }

    @Override
    protected List<Fragment> getFragmentsForTips() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EventReadBasketballFragment.newInstance(itemId, getGameId()));
        fragments.add(BasketballAnalyseFragment.newInstance(rid));
        fragments.add(PbpBBOddsFragment.newInstance(rid));
        fragments.add(PbpBBCountFragment.newInstance(rid, statusCode));
        return fragments;
    }

    @Override
    protected List<Fragment> getFragmentsForSportsV1() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BasketballAnalyseFragment.newInstance(rid));
        // In sports builds the odds page appears only once review has passed.
        if (isReviewPassed) {
            fragments.add(PbpBBOddsFragment.newInstance(rid));
        }
        fragments.add(PbpBBCountFragment.newInstance(rid, statusCode));
        fragments.add(EventReadBasketballFragment.newInstance(itemId, getGameId()));

        return fragments;
    }

    @Override
    protected List<Fragment> getFragmentsForSportsV2() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BasketballAnalyseFragment.newInstance(rid));
        if (isReviewPassed) {
            fragments.add(PbpBBOddsFragment.newInstance(rid));
        }
        fragments.add(PbpBBCountFragment.newInstance(rid, statusCode));
        // Without review, V2 yields just two pages, analysis and count.
        if (isReviewPassed) {
            fragments.add(EventReadBasketballFragment.newInstance(itemId, getGameId()));
        }
        return fragments;
    }

    @Override
    public void handleTitleData(PbpBBTitaleData entity) {
        Logger.error("88888", entity.toString());
        // rid and statusCode are set before initFragmentPage because the fragments are built from
        // them; later responses update them but do not rebuild the pages.
        statusCode = entity.getState();
        rid = entity.getRid();
        setLiveDataList(entity.getLiveList());
        if (needInit) {
            initFragmentPage();
            needInit = false;
            // Follow and share become usable only once this first response has filled the share
            // fields and match time.
            mGuanzhu.setClickable(true);
            mFenxiang.setClickable(true);

            matchTime = entity.getMatchTime();
            ShareEntity shareEntity = entity.getShare();
            shareTitle = shareEntity.getTitle();
            shareContent = shareEntity.getSubTitle();
            shareUrl = shareEntity.getShareUrl();
            // No image is shared when the logo is empty.
            imgIcon = TextUtils.isEmpty(shareEntity.getLogo()) ? null : new UMImage(this, shareEntity.getLogo());
        }
        leagueName = entity.getLeagueName();
        isFoucasMatch = (1 == entity.getFollow());
        setFollowStatus(isFoucasMatch);
        // Posted as a sticky event, so subscribers that register later still get the current
        // state.
        EventBusUtils.postStickyObject(new BasketballMathch(String.valueOf(entity.getState())));

        headerView.setBasketballHeaderData(entity);
        setFollowStatus(isFoucasMatch);
    }

    @Override
    public void handleFollowResult(EventDetailFollowEntity object) {
        // Type 1 means followed; the result is rebroadcast so other screens can update.
        isFoucasMatch = object.getType() == 1;
        setFollowStatus(isFoucasMatch);
        EventBusUtils.postAction("com.tips.action.follow_event_change", object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getType() {
        // Header type handed to the header view in the base initViews.
        return 0;
    }

    @Override
    protected void onTabSelected(int position, String title) {

    }

    /**
     * Left empty, so tapping the live-source label opens no popup on this screen.
     */
    @Override
    protected void loadLiveData() {

    }
}
