/*
 * Shows one recommendation detail identified by projid and drives its purchase flow. fetchData
 * asks the presenter for the detail, and handleRecommendDetail stores it in recommendDetail and
 * fills the screen through a fixed series of set* methods and two fragments. For a logged-in user
 * on an unpaid, priced item it then asks CouponPayHelper for coupons, with this activity as the
 * listener, so a chosen coupon arrives in onInitOrSelectCoupon and is kept in couponId and the two
 * amounts. Paying runs from the bt_pay click through pay's confirm dialog to
 * presenter.checkRecommend and back into handleBuyResult. A 3004 result sets waitPay so that a
 * later recharge_success event retries the check once, while EventBus actions, pull-to-refresh and
 * retry all reload through fetchData.
 */
package com.fentaren.tips.match.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.ToastUtils2;
import com.fentaren.common.utils.FollowApi;
import com.fentaren.common.widget.FollowButton;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.contract.RecommendDetailContract;
import com.fentaren.tips.match.entity.RecommendDetail;
import com.fentaren.tips.match.fragment.RecommendReasonFragment;
import com.fentaren.tips.match.fragment.RecommendTeamOddsFragment;
import com.fentaren.tips.match.presenter.RecommendDetailPresenter;
import com.fentaren.tips.recharge.utils.CouponPayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/match/tjxq")
public class RecommendDetailActivity extends BaseMVPActivity<RecommendDetailPresenter>
        implements MainThreadEventSubscriber<Integer>, RecommendDetailContract.RecommendDetailView,
    CouponPayHelper.OnCouponSelectedListener, OnRefreshListener {
    /**
     * Set both by the ARouter injector and again in handleIntent from the same "projid" extra; it
     * keys loadRecommendDetail, checkRecommend and the coupon lookups, and is shown as the serial
     * number in the bottom info.
     */
    @Autowired(name = "projid")
    String projid = "";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.bt_follow)
    FollowButton btFollow;
    @BindView(R.id.rl_coupon)
    View rlCoupon;
    @BindView(R.id.placeholder1)
    View placeholder1;
    @BindView(R.id.rl_content)
    View contentView;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_nonsupport_tip)
    View llNonsupportTip;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.riv_avatar)
    RoundImageView rivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.bt_subscribe)
    Button btSubscribe;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.fl_order_no)
    FrameLayout flOrderNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.fl_coupon)
    FrameLayout flBottomCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvBottomCoupon;
    @BindView(R.id.fl_cost)
    FrameLayout flCost;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.iv_accept)
    ImageView ivAccept;
    @BindView(R.id.ll_subscribe_tip)
    View subscribeTip;

    @BindView(R.id.tv_select_coupon)
    TextView tvSelectCoupon;

    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.tv_bottom_cost)
    TextView tvBottomCost;
    @BindView(R.id.tv_refund)
    TextView tvRefund;

    private RecommendReasonFragment reasonFragment;
    private RecommendTeamOddsFragment teamOddsFragment;
    /**
     * Last detail from a state-0 response; null until then, and clicks, pay, share and
     * handleException all branch on whether it is set.
     */
    private RecommendDetail recommendDetail;
    /**
     * Set in handleIntent from BuildConfigHelper.isReleaseBuild and read by getMenuRes to choose
     * between the share menu and 0.
     */
    private boolean showShare;
    /**
     * Filled only from msg of a state-600 response and opened by the btn_update click.
     */
    private String apkDownloadUrl = "";
    /**
     * Starts true, so the license counts as accepted until the user taps fl_accept; bt_pay refuses
     * to pay while it is false.
     */
    private boolean isAcceptLicense = true;
    /**
     * Set when a buy attempt returns 3004 and cleared by the next recharge_success event, so each
     * failed attempt is retried at most once.
     */
    private boolean waitPay = false;
    /**
     * Created lazily by handleRecommendDetail or the rl_coupon click, whichever comes first, and
     * reused afterwards.
     */
    CouponPayHelper couponsPayHelper;
    /**
     * Truncated integer copies of the relief and payment amounts from onInitOrSelectCoupon; pay
     * uses the coupon wording only when couponId is non-empty and both are non-zero.
     */
    int amountOfRelief, amountOfPayment;
    String couponId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recommend_detail;
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected int getMenuRes() {
        return showShare ? R.menu.menu_share : 0;
    }

    @Override
    protected CharSequence title() {
        return "解读详情";
    }

    /**
     * Only the share item is handled here; it returns true even without a loaded detail, after a
     * toast, so the base class never receives it.
     */
    @Override
    protected boolean onMenuItemSelected(MenuItem item, int menuId) {
        if (menuId == R.id.share) {
            if (recommendDetail == null) {
                showToast("分享失败");
            } else {
                ShareNavigator.shareEntity(getContext(), recommendDetail.getShare());
            }
            return true;
        }
        return super.onMenuItemSelected(item, menuId);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        projid = intent.getStringExtra("projid");
        this.showShare = BuildConfigHelper.isReleaseBuild();
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshLayout(mRefreshLayout);
        fetchData();

        // rlCoupon stays disabled until the first onInitOrSelectCoupon call enables it, so it
        // cannot be tapped before coupons have been reported.
        rlCoupon.setEnabled(false);

        UmengAnalytics.trackEvent(getContext(), "jjcjdxq");
    }

    private void fetchData() {
        getPresenter().loadRecommendDetail(projid);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fetchData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent<Integer> event) {
        String action = event.getAction();
        if ("com.tips.action.login_successful".equals(action)) {
            fetchData();
            scrollView.scrollTo(0, 0);
        } else if (TextUtils.equals("com.tips.action.recharge_success", action)) {
            // A recharge event that follows no 3004 result is ignored.
            if (!waitPay) {
                return;
            }
            waitPay = false;
            getPresenter().checkRecommend(projid, couponId);
        } else if (TextUtils.equals("com.tips.action.follow_change", action)) {
            fetchData();
        } else if (TextUtils.equals("com.tips.action.subscribe_success", action)) {
            // onRefresh only calls fetchData, so this reloads in the same way as the other
            // branches.
            onRefresh(mRefreshLayout);
        } else if (TextUtils.equals("com.tips.action.recommend_pay_count_down_finish", action)) {
            // When the countdown ends, both the pay bar and the license row are hidden without a
            // reload.
            llBottom.setVisibility(View.GONE);
            llLicense.setVisibility(View.GONE);
        } else if (TextUtils.equals("com.tips.action.reward_proj", action)) {
            fetchData();
        }
    }

    /**
     * Code 0 shows a success toast, posts the user-info change action, reloads and scrolls to the
     * top; 3004 arms waitPay and opens the pay-failed route; any other code only toasts the server
     * message.
     */
    @Override
    public void handleBuyResult(HttpResult<Object> result) {
        int code = result.getCode();
        Logger.error(TAG, code + "," + result.getMessage());
        String message = result.getMessage();
        if (code == 0) {
            ToastUtils.showTipToast(ToastUtils.TYPE_SUCCESS, StringUtils.getString2(R.string.str_buy_success));
            EventBusUtils.postAction("com.tips.action.change_user_infor");
            fetchData();
            scrollView.scrollTo(0, 0);
        } else if (code == 3004) {
            waitPay = true;
            // The data is read as a map of doubles; "balance" is sent with the detail's price, and
            // a missing key becomes the text "null" through String.valueOf.
            Map<String, Double> data = (Map<String, Double>) result.getData();
            Double balance = data.get("balance");
            ARouter.getInstance().build("/match/payfailed")
                    .withString("balance", String.valueOf(balance))
                    .withString("expenses", String.valueOf(recommendDetail.getPrice()))
                    .navigation();
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        fetchData();
    }

    /**
     * Error screens replace the view only while nothing has been loaded yet; once a detail exists,
     * the old content stays and only the base handling runs.
     */
    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        if (recommendDetail != null) {
            return;
        }
        if (e.isNetworkError() || e.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    @Override
    public void handleRecommendDetail(int stateCode, String msg, RecommendDetail recommendDetail) {
        // The loading overlay hides 500 ms after every response, whatever its state code; the null
        // check covers the bound field being cleared before the delayed runnable runs.
        llLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llLoading == null) {
                    return;
                }
                llLoading.setVisibility(View.GONE);
                scrollView.scrollTo(0, 0);
            }
        }, 500);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        // State 600 keeps msg as the download URL for btn_update, hides the refresh layout and
        // shows the non-support tip instead of content.
        if (stateCode == 600) {
            this.apkDownloadUrl = msg;
            mRefreshLayout.setVisibility(View.GONE);
            llNonsupportTip.setVisibility(View.VISIBLE);
        } else if (stateCode == 0) {

            showContentLayout();

            // Must be stored before the set* calls, which all read this field rather than the
            // parameter.
            this.recommendDetail = recommendDetail;

            setTopInfo();

            setExpertInfo();

            setMatchTeamInfo();

            setRecommendReason();

            setBottomInfo();

            setLicence();

            // setSubscribePay hides rlCoupon, so the handleBottomMargin call right after also
            // hides placeholder1; both reappear only through onInitOrSelectCoupon.
            setSubscribePay();

            handleBottomMargin();

            // Coupons are loaded only for a logged-in user on an unrefundable, unsubscribed,
            // priced, unpaid item in state 0; for example, price 10, pay 0 and state 0 but refund
            // 1 skips the load. Refund is 0 inside this branch, so loadCoupons always receives "0"
            // as its first argument.
            if (AppConfig2.getInstance().isLoggedIn()
                    && this.recommendDetail.getRefund() == 0
                    && this.recommendDetail.getSsbstate() == 0
                    && this.recommendDetail.getPrice() != 0
                    && this.recommendDetail.getPay() != 1
                    && this.recommendDetail.getState() == 0) {
                if (couponsPayHelper == null) {
                    couponsPayHelper = new CouponPayHelper(getContext(), this);
                }

                couponsPayHelper.loadCoupons(String.valueOf(this.recommendDetail.getRefund()), projid,
                        String.valueOf(this.recommendDetail.getGameid()), String.valueOf(this.recommendDetail.getPrice()), false);

            }
        } else {
            showErrorLayout();
            showToast(msg);
        }
    }

    /**
     * placeholder1 mirrors rlCoupon's visibility, and a logged-out user always ends with both
     * hidden.
     */
    private void handleBottomMargin() {
        if (!AppConfig2.getInstance().isLoggedIn()) {
            rlCoupon.setVisibility(View.GONE);
        }

        if (rlCoupon.getVisibility() == View.GONE) {
            placeholder1.setVisibility(View.GONE);
        } else {
            placeholder1.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bt_follow, R.id.tv_license, R.id.fl_accept, R.id.riv_avatar,
            R.id.bt_pay, R.id.bt_subscribe, R.id.ll_subscribe_tip, R.id.rl_coupon, R.id.btn_update})
    void click(View v) {
        // Clicks other than btn_update are ignored until a detail with a non-empty user id has been loaded.
        if (v.getId() != R.id.btn_update
                && (recommendDetail == null || TextUtils.isEmpty(recommendDetail.getUserid()))) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.bt_follow) {
            followExpert();
        } else if (vid == R.id.fl_accept) {
            // Each tap flips acceptance and the check mark together: true shows ivAccept, false
            // hides it.
            isAcceptLicense = !isAcceptLicense;
            ivAccept.setVisibility(isAcceptLicense ? View.VISIBLE : View.GONE);
        } else if (vid == R.id.tv_license) {
            String url = AppConfig2.getInstance().getProtocolUrl("protocol_pay");
            if (!TextUtils.isEmpty(url)) {
                ShareNavigator.openWebPageWithFlags(url, false, false);
            }
        } else if (vid == R.id.riv_avatar) {
            ARouter.getInstance().build("/match/expert")
                    .withString("expertId", recommendDetail.getUserid())
                    .navigation();
        } else if (vid == R.id.bt_subscribe) {
            ARouter.getInstance().build("/match/expert")
                    .withString("expertId", recommendDetail.getUserid())
                    .withBoolean("subscribe", true)
                    .navigation();
            UmengAnalytics.trackEvent(getContext(), "jjcktdy");
        } else if (vid == R.id.bt_pay) {
            // The tap is dropped when CallOnceGuard.checkOnce returns true for this view id; then
            // license acceptance and login are checked, in that order, before pay runs.
            if (CallOnceGuard.checkOnce(v.getId())) {
                return;
            }
            if (!isAcceptLicense) {
                ToastUtils.showToast("请先同意专家解读和推荐服务协议");
                return;
            }
            if (!AppConfig2.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/user/login").navigation();
                return;
            }
            pay();
        } else if (vid == R.id.ll_subscribe_tip) {

        } else if (vid == R.id.rl_coupon) {
            if (couponsPayHelper == null) {
                couponsPayHelper = new CouponPayHelper(getContext(), this);
            }

            // Sends the same four values as loadCoupons in handleRecommendDetail, all converted to
            // strings.
            couponsPayHelper.showCouponPopup(String.valueOf(recommendDetail.getRefund()), projid, String.valueOf(recommendDetail.getGameid()), String.valueOf(recommendDetail.getPrice()));

        } else if (vid == R.id.btn_update) {
            // apkDownloadUrl is non-empty only after a state-600 response; btn_update is also the
            // only click accepted without a loaded detail.
            if (!TextUtils.isEmpty(apkDownloadUrl)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(apkDownloadUrl));
                startActivity(intent);
            }
        }
    }

    private void pay() {

        if (recommendDetail == null) {
            return;
        }

        String desc = String.format(StringUtils.getString2(R.string.str_buy_money_tip), recommendDetail.getPrice());

        // A coupon counts only with an id and non-zero relief and payment; for example, id "c1",
        // relief 20 and payment 80 switch the text to the coupon string filled with 20 and 80,
        // otherwise the plain price string is used.
        boolean hasCoupon = !TextUtils.isEmpty(couponId) && amountOfRelief != 0 && amountOfPayment != 0;
        if (hasCoupon) {
            desc = String.format(StringUtils.getString2(R.string.str_buy_money_tip_coupons), amountOfRelief, amountOfPayment);
        }
        UmengAnalytics.trackEvent(getContext(), "jjcjdxqzf");
        ToastUtils2.showConfirmDialog(this, StringUtils.getString2(R.string.str_buy_confirm),
                desc, StringUtils.getString2(R.string.cancel), Color.parseColor("#999999"), null,
                StringUtils.getString2(R.string.str_pay_confirm), Color.parseColor("#0076FF"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm button starts the buy check, which carries the current
                        // couponId, null if no coupon was ever reported.
                        getPresenter().checkRecommend(projid, couponId);
                        UmengAnalytics.trackEvent(getContext(), "jjcjdqrzf");
                    }
                });
    }

    private void followExpert() {
        // The opposite of the current state is sent: followed (1) sends 0, otherwise 1. Local
        // state changes only in onFollowChanged; a failure leaves it as is.
        boolean follow = recommendDetail.getFollow() == 1;

        FollowApi.followSportsExpert(recommendDetail.getUserid(), follow ? 0 : 1,
                this, btFollow, new FollowApi.FollowCallback() {
                    @Override
                    public void onFollowChanged(boolean followed) {
                        recommendDetail.setFollow(followed ? 1 : 0);
                    }

                    @Override
                    public void onFailure() {
                    }
                });

        UmengAnalytics.trackEvent(getContext(), "jjczjgz");
    }

    /**
     * getPubDate must be a numeric string, because Long.parseLong throws on anything else; state 0
     * shows friendly relative text, and any other state shows a fixed "MM-dd  HH:mm" date.
     */
    private void setTopInfo() {
        //标题
        tvContent.setText(recommendDetail.getTitle());
        String pubDate;
        if (recommendDetail.getState() != 0) {
            pubDate = DateUtils.formatDate(Long.parseLong(recommendDetail.getPubDate()), "MM-dd  HH:mm");
        } else {
            pubDate = DateUtils.formatFriendlyTime(Long.parseLong(recommendDetail.getPubDate()));
        }

        tvTime.setText(String.format("%s发布", pubDate));
    }

    private void setExpertInfo() {
        ImageOptions options = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);
        ImageLoader.display(rivAvatar, recommendDetail.getHeadImgPath(), options);
        //昵称
        tvName.setText(recommendDetail.getNickid());
        //标签
        tvTitle.setText(MatchStringUtils.formatExpertTitle(recommendDetail.getSpecial(),
                recommendDetail.getLevel(),
                recommendDetail.getType()));
        // The tag is hidden when the formatted keep-hit text is empty.
        String keepHit = MatchStringUtils.formatKeepHit(recommendDetail.getKeephit());
        tvTag.setVisibility(TextUtils.isEmpty(keepHit) ? View.GONE : View.VISIBLE);
        tvTag.setText(keepHit);
        //关注按钮
        btFollow.setFollowState(recommendDetail.getFollow() == 1);
    }

    /**
     * A new fragment is created when none exists or the last one is not attached; otherwise the
     * attached one is updated in place through updateDetail.
     */
    private void setMatchTeamInfo() {
        if (teamOddsFragment == null || !teamOddsFragment.isAdded()) {
            teamOddsFragment = RecommendTeamOddsFragment.newInstance(recommendDetail);
            addFragment(R.id.fl_team, teamOddsFragment);
        } else {
            teamOddsFragment.updateDetail(recommendDetail);
        }
    }

    /**
     * The reason fragment is rebuilt when none exists, its web content has not loaded, or the
     * content text differs from the new detail; for example, a refresh with unchanged content on a
     * loaded fragment keeps the existing one.
     */
    private void setRecommendReason() {
        if (reasonFragment == null || !reasonFragment.isWebLoaded()
                || !TextUtils.equals(reasonFragment.recommendDetail.getContent(), recommendDetail.getContent())
                ) {
            reasonFragment = RecommendReasonFragment.Factory.newInstance(recommendDetail);
            addFragment(R.id.fl_recommend, reasonFragment);
        }
    }

    /**
     * Relief is truncated to an integer, so 5.0 shows "-5" before the unit text, and the coupon
     * row is hidden only when relief is exactly 0.0; a price of 0 or less shows the free text
     * instead of an amount.
     */
    @SuppressLint("DefaultLocale")
    private void setBottomInfo() {
        //序号
        tvNum.setText(projid);
        //发布时间
        long pubDate = Long.parseLong(recommendDetail.getPubDate());
        String pubDateStr = DateUtils.formatDate(pubDate, "yyyy-MM-dd HH:mm");
        tvPublishTime.setText(pubDateStr);
        //订单号
        flOrderNo.setVisibility(TextUtils.isEmpty(recommendDetail.getOrderid()) ? View.GONE : View.VISIBLE);
        tvOrderNo.setText(recommendDetail.getOrderid());
        //优惠券  === 折扣掉的 币
        flBottomCoupon.setVisibility(recommendDetail.getAmountOfRelief() == 0.0 ? View.GONE : View.VISIBLE);
        tvBottomCoupon.setText(String.format("-%d收米币", (int) recommendDetail.getAmountOfRelief()));
        // 花费币
        tvCost.setText(recommendDetail.getPrice() > 0 ?
                String.format("%d收米币", recommendDetail.getPrice()) : "免费");

    }

    private void setLicence() {
        // With gameid "68" or "69" the license row also shows in state 1; for example, price 10,
        // ssbstate 0, pay 0 and state 1 show it for "68" but hide it for any other gameid.
        boolean day7Or15 = recommendDetail.getPrice() > 0 && (TextUtils.equals(recommendDetail.getGameid(), "69") || TextUtils.equals(recommendDetail.getGameid(), "68"));
        boolean show = recommendDetail.getPrice() > 0 && (
                day7Or15 ?
                recommendDetail.getSsbstate() == 0 && recommendDetail.getPay() == 0 && (recommendDetail.getState() == 0 || recommendDetail.getState() == 1)
                :
                recommendDetail.getSsbstate() == 0 && recommendDetail.getPay() == 0 && recommendDetail.getState() == 0);
        llLicense.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void setSubscribePay() {
        // A subscribed item always gets the bottom bar and the subscribe tip. Otherwise, ssbopen
        // chooses whether the subscribe button shows and which pay background is used, and the bar
        // shows only when payment is supported.
        final boolean ssbFlag = recommendDetail.getSsbstate() != 0;
        final boolean refundFlag = recommendDetail.getRefund() != 0;
        final boolean hasSSBOpen = recommendDetail.isSsbopen();

        rlCoupon.setVisibility(View.GONE);

        if (ssbFlag) {

            llBottom.setVisibility(View.VISIBLE);
            subscribeTip.setVisibility(View.VISIBLE);
        } else {

            subscribeTip.setVisibility(View.GONE);

            if (hasSSBOpen) {
                btSubscribe.setVisibility(View.VISIBLE);
                btPay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_pay_red));
            } else {
                btSubscribe.setVisibility(View.INVISIBLE);
                btPay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_pay_red_round));
            }

            boolean paySupport = false;

            // Payment is supported only for a positive price that is unpaid, in state 0, or in
            // state 1 with gameid "68" or "69"; for example, price 10, pay 0, state 1 and gameid
            // "69" show the bar, while state 2 hides it.
            if (recommendDetail.getPrice() > 0) {

                tvBottomCost.setText(String.format("%d收米币", recommendDetail.getPrice()));

                tvRefund.setVisibility(refundFlag ? View.VISIBLE : View.GONE);

                if (recommendDetail.getState() == 0) {
                    paySupport = recommendDetail.getPay() == 0;
                } else if (recommendDetail.getState() == 1 && recommendDetail.getPay() == 0
                        && (TextUtils.equals(recommendDetail.getGameid(), "69") || TextUtils.equals(recommendDetail.getGameid(), "68"))
                        ) {
                    paySupport = true;
                }
            }

            llBottom.setVisibility(paySupport ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * replace drops any fragment already in the container, and commit only schedules the
     * transaction rather than running it at once.
     */
    public void addFragment(@IdRes int contentId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(contentId, fragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    /**
     * The ids and amounts are stored before any early return, so pay still sees them when the
     * coupon row stays hidden. The first call also enables rlCoupon, and zero coupons hide the row
     * and its placeholder.
     */
    @Override
    public void onInitOrSelectCoupon(int couponCount, int couponType, double originalPrice, double reliefAmount, double paymentAmount, String id) {
        this.couponId = id;
        // Both casts truncate; for example, a relief of 19.9 is stored as 19.
        amountOfRelief = (int) reliefAmount;
        amountOfPayment = (int) paymentAmount;

        if (!rlCoupon.isEnabled()) {
            rlCoupon.setEnabled(true);
        }

        if (couponCount == 0) {
            rlCoupon.setVisibility(View.GONE);
            handleBottomMargin();
            return;
        }


        // Coupons only apply when neither subscribed nor refundable
        boolean flag = recommendDetail.getSsbstate() != 0 ? false : recommendDetail.getRefund() == 0;
        if (!flag) {
            return;
        }

        rlCoupon.setVisibility(View.VISIBLE);
        handleBottomMargin();

        // With no selected id, the row shows the number of usable coupons and the plain price.
        if (TextUtils.isEmpty(id)) {

            tvSelectCoupon.setText(StringUtils.format(getString(R.string.str_coupon_how_many_enable), couponCount));

            tvBottomCost.setText(String.format("%s收米币", recommendDetail.getPrice()));

        } else {
            String r = String.valueOf(amountOfRelief);

            // A couponType other than 0 or 1 leaves tvSelectCoupon's previous text unchanged.
            switch (couponType) {
                case 0: {
                    tvSelectCoupon.setText(StringUtils.format(getString(R.string.str_coupon_discounts_manjian), r));
                }
                break;

                case 1: {
                    tvSelectCoupon.setText(StringUtils.format(getString(R.string.str_coupon_discounts_zhekou), r));
                }
                break;
            }
            // With payment 80 and original 100.0, c is "80收米币 （100收米币）" and end is 5; characters
            // 0–4 get 14 dp dark text, characters 6–13 get 10 dp grey struck-through text, and the
            // space at index 5 gets no span.
            String c = amountOfPayment + "收米币" + " （" + (int)originalPrice + "收米币）";

            int end = c.indexOf(" ");

            SpannableString spannableString = new SpannableString(c);

            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(14.0F)), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int length = c.length();
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(10.0F)), end + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), end + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StrikethroughSpan(), end + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvBottomCost.setText("");
            tvBottomCost.append(spannableString);
        }
    }
}
