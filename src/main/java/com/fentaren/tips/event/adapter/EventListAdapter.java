/*
 * Binds a list of match rows for one sport into vlayout list items and keeps them in step with
 * live score data and the user's follow state. Live scores arrive through setScores as a map plus
 * a base timestamp. Every bind first copies any matching cached score into the row, then draws the
 * time, status, score colour and score text. Tapping the follow area calls FollowApi; on success
 * it flips the row's follow flag, swaps the icon and broadcasts the change through EventBusUtils.
 * Tapping the row opens the football or basketball detail screen, and HeaderAdapter is a separate
 * one-item adapter showing a section title.
 */
package com.fentaren.tips.event.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.FollowApi;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.activity.BasketballDetailActivity;
import com.fentaren.tips.event.activity.FootBallDetailActivity;
import com.fentaren.tips.event.entity.BasketballMatchStatus;
import com.fentaren.tips.event.entity.FootballMatchStatus;
import com.fentaren.tips.event.entity.MatchScore;
import com.fentaren.tips.event.utils.MatchTextUtils;
import com.fentaren.tips.event.widget.EventStatusView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 赛事列表adapter
 */
public class EventListAdapter extends BaseDelegateAdapter<List<EventData.DataBean.ListBean>>{

    /**
     * Sport key checked on each bind to choose the football or basketball status enums, score-map
     * keys and odds fields; it is also sent with follow requests.
     */
    private String sportType;
    /**
     * Computed once in the constructor. It decides team order (football shows home on the left,
     * other sports the guest), score order and which detail screen a tap opens.
     */
    private boolean isFootball;
    /**
     * Copied onto the follow-change entity as its send type, so receivers can tell which list
     * produced the event.
     */
    private int sourceType;
    /**
     * Latest live scores, keyed by itemid for football and by rid otherwise. It stays null until
     * setScores is first called.
     */
    private LinkedHashMap<String, MatchScore> scoreMap;
    /**
     * Time in milliseconds that the progress times in scoreMap refer to; updateFootballStatus adds
     * the whole minutes elapsed since then.
     */
    private long baseTime;

    public EventListAdapter(List<EventData.DataBean.ListBean> data, String sportType, int sourceType) {
        // Hands the layout helper, the item count taken from data.size() at construction and the
        // data list to the base delegate adapter.
        super(new LinearLayoutHelper(), data.size(), data, 4103);
        this.isFootball = LotteryConstants.isFootballType(sportType);
        this.sportType = sportType;
        this.sourceType = sourceType;
    }

    public void setScores(long baseTime, LinkedHashMap<String, MatchScore> scoreMap) {
        // A null map becomes an empty one, and an empty map makes applyCachedScore leave every row
        // unchanged.
        if (scoreMap == null) scoreMap = new LinkedHashMap<>();
        this.baseTime = baseTime;
        this.scoreMap = scoreMap;
        // Full rebind, so every visible row re-applies the new scores and works out the elapsed
        // minutes again from the new base time.
        notifyDataSetChanged();
    }

    /**
     * Placeholder and error image for team logos, one set for the left team and one for the right.
     */
    private ImageOptions leftIconOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
    private ImageOptions rightIconOptions = ImageOptions.create(R.drawable.details_right, R.drawable.details_right);

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_event;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, final int position) {
        final EventData.DataBean.ListBean bean = getData().get(position);

        // Must run first: it overwrites score, state and progress time on the bean, and every step
        // below reads those fields.
        applyCachedScore(bean);

        holder.setText(R.id.tv_time, DateUtils.format(bean.getMatchTime(), "HH:mm"));
        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        EventStatusView eventStatusView = (EventStatusView) holder.getView(R.id.event_status_view);
        if (LotteryConstants.isFootballType(sportType)) {
            FootballMatchStatus footballStatus = FootballMatchStatus.getMatchStatus(bean.getState());
            updateFootballStatus(bean, eventStatusView, footballStatus);
        } else {
            updateBasketballStatus(bean, eventStatusView);
        }
        tvScore.setTextColor(getStatusColor(bean.getState()));
        ScoreTextViewHelper.setScoreText(getContext(), tvScore, getScoreText(bean));
        // Hidden before the conditional show because a recycled holder may still have the live
        // label visible from another row.
        holder.setVisible(R.id.tv_live, false);
        if (MatchTextUtils.isInProgress(bean.getState()) && !TextUtils.isEmpty(bean.getLive())) {
            holder.setVisible(R.id.tv_live, true);
            holder.setText(R.id.tv_live, bean.getLive());
        }

        String name = bean.getLeagueName();
        if (!MultiVersion.isVersionForSports()) {
            name = MatchStringUtils.formatGameName(bean.getName(), bean.getLeagueName());
        }
        holder.setText(R.id.tv_name, name);
        // Football lists home on the left and guest on the right, and other sports swap them; this
        // matches the score order built in getScoreText.
        holder.setText(R.id.tv_team1, isFootball ? bean.getHname() : bean.getGname());
        ImageLoader.display((ImageView) holder.getView(R.id.iv_team1),
                isFootball ? bean.getHicon() : bean.getGicon(), leftIconOptions);
        holder.setText(R.id.tv_team2, isFootball ? bean.getGname() : bean.getHname());
        ImageLoader.display((ImageView) holder.getView(R.id.iv_team2),
                isFootball ? bean.getGicon() : bean.getHicon(), rightIconOptions);
        holder.setText(R.id.tv_s, getOddsText(bean));
        TextView tvPlan = (TextView) holder.getView(R.id.tv_plan);
        // The plan label is hidden when the count is zero; for example, projs 3 shows "3个解读".
        tvPlan.setVisibility(bean.getProjs() != 0 ? View.VISIBLE : View.GONE);
        tvPlan.setText(bean.getProjs() + "个解读");

        final ImageView followIcon = (ImageView) holder.getView(R.id.iv_follow);
        // A follow flag of 0 shows the unfollowed icon, and any other value shows the highlighted
        // one.
        followIcon.setBackground(bean.getFollow() == 0 ? loadDrawable(R.drawable.match_collecticon) : loadDrawable(R.drawable.match_lightcollecticon));
        // The position and bean are captured on each bind, so the listener acts on the row this
        // holder was last bound to.
        holder.getView(R.id.fl_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFollow(position, bean, followIcon);
            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFootball) {
                    FootBallDetailActivity.startActivity(getContext(), bean.getItemid());
                } else {
                    BasketballDetailActivity.startActivity(getContext(), bean.getItemid());
                }
            }
        });

        // For these app versions the review-state flag overrides the odds and plan visibility set
        // above. The plan label then uses INVISIBLE instead of GONE, so it still takes up its
        // space in the row.
        if (MultiVersion.isVersionForSports() || MultiVersion.isVersionForCooperate()) {
            boolean hasOdds = AppConfig2.getInstance().isReviewState();
            holder.setVisible(R.id.tv_s, hasOdds);
            tvPlan.setVisibility(hasOdds && bean.getProjs() != 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns the default text colour, or the highlight colour when the status equals one of the
     * listed enum values for the current sport. Any state not listed keeps the default.
     */
    private int getStatusColor(int status) {
        int color = Color.parseColor("#191919");
        if (LotteryConstants.isFootballType(sportType)) {
            if (status == FootballMatchStatus.上半场.value() ||
                    status == FootballMatchStatus.中场.value() ||
                    status == FootballMatchStatus.下半场.value() ||
                    status == FootballMatchStatus.加时.value() ||
                    status == FootballMatchStatus.点球.value()) {
                color = Color.parseColor("#EB5453");
            }
        } else {
            if (status == BasketballMatchStatus.第一节.value() ||
                    status == BasketballMatchStatus.第二节.value() ||
                    status == BasketballMatchStatus.第三节.value() ||
                    status == BasketballMatchStatus.第四节.value() ||
                    status == BasketballMatchStatus.暂停.value() ||
                    status == BasketballMatchStatus.第一节结束.value() ||
                    status == BasketballMatchStatus.中场.value() ||
                    status == BasketballMatchStatus.第三节结束.value() ||
                    status == BasketballMatchStatus.加时1.value() ||
                    status == BasketballMatchStatus.加时2.value() ||
                    status == BasketballMatchStatus.弃赛.value() ||
                    status == BasketballMatchStatus.加时.value()) {
                color = Color.parseColor("#EB5453");
            }
        }
        return color;
    }

    /**
     * Copies host score, guest score, state and progress time from scoreMap onto the bean itself.
     * The copied values therefore stay on the row even after the map is replaced.
     */
    private void applyCachedScore(EventData.DataBean.ListBean bean) {
        String id;
        if (LotteryConstants.isFootballType(sportType)) {
            id = bean.getItemid();
        } else {
            id = bean.getRid();
        }
        // A row without an id cannot match, and an unset or empty map means no live data yet; in
        // both cases the bean keeps the values it was delivered with.
        if (TextUtils.isEmpty(id)) return;

        if (scoreMap != null && !scoreMap.isEmpty()) {
            if (!scoreMap.containsKey(id)) return;
            MatchScore data = scoreMap.get(id);
            if (data == null) return;

            bean.setHscore(data.getHostScore());
            bean.setGscore(data.getGuestScore());
            bean.setState(data.getMatchState());
            bean.setProgressTime(data.getProgressTime());
        }
    }

    private void updateBasketballStatus(EventData.DataBean.ListBean odds, EventStatusView statusView) {
        BasketballMatchStatus status = BasketballMatchStatus.getMatchStatus(odds.getState());
        // The NCAA flag is passed as true only when the field equals 1.
        statusView.updateBasketballStatus(odds.getProgressTime(), status, odds.getIsNCAA() == 1);
    }

    /**
     * Builds the displayed minute: the progress time with any plus sign removed, plus the whole
     * minutes since baseTime. For example, progress "45+" with baseTime three and a half minutes
     * ago gives interval 3 and min "48". An empty progress time passes an empty minute string.
     */
    private void updateFootballStatus(EventData.DataBean.ListBean bean, EventStatusView statusView,
                                      FootballMatchStatus status) {
        String min = "";
        if (!TextUtils.isEmpty(bean.getProgressTime())) {
            long currentTime = System.currentTimeMillis();
            int interval = (int) ((currentTime - baseTime) / 1000 / 60);
            min = String.valueOf(Integer.valueOf(bean.getProgressTime().replace("+", "")) + interval);

            Logger.error("88888", "updateFootballStatus--interval:" + interval + ",time:" + min);
        }
        statusView.updateFootballStatus(min, status);
    }

    /**
     * A negative score on either side means no score yet and shows "VS". Otherwise football gives
     * host - guest and other sports guest - host; for example, hscore 2 and gscore 1 give "2 - 1"
     * for football and "1 - 2" otherwise.
     */
    private String getScoreText(EventData.DataBean.ListBean bean) {
        String score;
        if (bean.getGscore() < 0 || bean.getHscore() < 0) {
            score = "VS";
        } else {
            score = isFootball ? (bean.getHscore() + " - " + bean.getGscore()) : (bean.getGscore() + " - " + bean.getHscore());
        }
        return score;
    }

    /**
     * 根据赛事类型返回赔率
     */
    private String getOddsText(EventData.DataBean.ListBean odds) {
        // Football reads three comma-separated values from spf, so "1.5,3.2,4.0" becomes 胜1.5 平3.2
        // 负4.0. Other sports read two values from rfsf, guest value first, prefixed by position1.
        // Any other number of parts gives an empty string.
        String oddsText;
        String[] array;
        if (LotteryConstants.isFootballType(sportType)) {
            if (TextUtils.isEmpty(odds.getSpf())) return "";
            array = odds.getSpf().split(",");
            oddsText = array.length == 3 ? ("胜" + array[0] + "   平" + array[1] + "   负" + array[2]) : "";
        } else {
            if (TextUtils.isEmpty(odds.getRfsf())) return "";
            array = odds.getRfsf().split(",");
            oddsText = array.length == 2 ? (odds.getPosition1() + "   客" + array[0] + "   主" + array[1]) : "";
        }
        return oddsText;
    }

    private Drawable loadDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * 处理关注请求
     */
    private void requestFollow(final int position, final EventData.DataBean.ListBean bean, final ImageView followIcon) {
        // Logged-out users are routed to the login page and no request is sent.
        boolean isLogin = AppConfig2.getInstance().isLoggedIn();
        if (!isLogin) {
            ARouter.getInstance()
                    .build("/user/login")
                    .navigation();
        } else {
            // Normalises the flag to 0 or 1, so XOR with 1 gives the target state: a followed row
            // sends 0 and any other row sends 1.
            final int followFlag = bean.getFollow() == 1 ? 1 : 0;
            FollowApi.follow(followFlag ^ 1, bean.getItemid(), sportType, bean.getLid(), bean.getLeagueName(), new ProgressSubscriber(getContext(), false) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onNext(Object value) {
                    // The subscriber is untyped, so the value is cast to the expected result type
                    // before handling.
                    onSuccess((HttpResult<EventDetailFollowEntity>) value);
                }

                @Override
                public void onHttpError(HttpException e) {
                    ToastUtils.showToast("操作失败请稍后重试");
                }

                @SuppressLint("DefaultLocale")
                public void onSuccess(HttpResult<EventDetailFollowEntity> result) {
                    if (result.isSuccess()) {
                        // The local flag and icon change only after the server reports success.
                        // The icon is set directly instead of rebinding the row.
                        bean.setFollow(followFlag == 0 ? 1 : 0);
                        followIcon.setBackground(bean.getFollow() == 0 ? loadDrawable(R.drawable.match_collecticon) :
                                loadDrawable(R.drawable.match_lightcollecticon));

                        EventDetailFollowEntity entity = result.getData();
                        entity.setSendType(sourceType);
                        // The server's entity is tagged with this list's source type before it is
                        // broadcast under the follow-change action.
                        EventBusUtils.postAction("com.tips.action.follow_event_change", entity);
                    } else {
                        ToastUtils.showToast("操作失败请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * Flips the follow flag at position without sending a request and rebinds only that row; this
     * is meant for follow changes reported from elsewhere.
     */
    public void toggleFollow(int position) {
        EventData.DataBean.ListBean bean = getData().get(position);
        bean.setFollow((bean.getFollow() == 1 ? 1 : 0) ^ 1);
        notifyItemChanged(position);
    }

    /**
     * Writes one score onto the row at position and rebinds it. setScores covers the same four
     * fields for all rows at once.
     */
    @Deprecated
    public void updateScore(MatchScore score, int position) {
        EventData.DataBean.ListBean bean = getData().get(position);
        Logger.error("55555", "EventListAdapter scoreChange:" + score.getProgressTime()+",itemID:"+bean.getItemid()+",name:"+bean.getHname());
        bean.setHscore(score.getHostScore());
        bean.setGscore(score.getGuestScore());
        bean.setState(score.getMatchState());
        bean.setProgressTime(score.getProgressTime());
        notifyItemChanged(position);
    }

    /**
     * One-item adapter whose data is the title string.
     */
    public static class HeaderAdapter extends BaseDelegateAdapter<String> {

        public HeaderAdapter(String title) {
            super(new LinearLayoutHelper(), 1, title, 4098);
        }

        @Override
        protected int getItemLayoutID(int viewType) {
            return R.layout.layout_item_event_list_header;
        }

        @Override
        protected void convert(ViewHolder holder, int position) {
            holder.setText(R.id.tv_header_title, getData());
            // The empty listener makes the header clickable, so a tap is taken by the header and
            // does nothing.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consume
                }
            });
        }
    }

}
