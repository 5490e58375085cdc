/*
 * Shows one digital recommendation, identified by projid, and lets the user follow its expert or
 * buy it. initViews starts a load through the presenter, which answers through
 * handleRecommendDetail or handleException. On success the entity is stored, realPrice is derived,
 * and the views are filled in a fixed order. The pay button goes through the license, login and
 * confirmation checks before the presenter's followRecommend, whose result arrives in
 * handleBuyResult. Event-bus actions trigger reloads, retry a purchase after a recharge, or hide
 * the purchase UI; recommendDetail, realPrice, waitPay and isAcceptLicense are the state these
 * paths share.
 */
package com.fentaren.tips.digital.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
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
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.DigitalTextUtils;
import com.fentaren.common.utils.FollowApi;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.ToastUtils2;
import com.fentaren.common.widget.FollowButton;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.digital.R;
import com.fentaren.tips.digital.contract.DigitalRecommendDetailContract;
import com.fentaren.tips.digital.entity.DigitalRecommendDetail;
import com.fentaren.tips.digital.fragment.DigitalRecommendNumFragment;
import com.fentaren.tips.digital.presenter.DigitalRecommendDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/digital/recommend/detail")
public class DigitalRecommendDetailActivity extends BaseMVPActivity<DigitalRecommendDetailPresenter> implements MainThreadEventSubscriber<Integer>
        , DigitalRecommendDetailContract.DigitalRecommendDetailView, OnRefreshListener {
    @BindView(R.id.bt_follow)
    FollowButton btFollow;
    @BindView(R.id.bt_subscribe)
    Button btSubscribe;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.fl_cost)
    FrameLayout flCost;
    @BindView(R.id.fl_order_no)
    FrameLayout flOrderNo;
    @BindView(R.id.iv_accept)
    ImageView ivAccept;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.rl_content)
    View contentView;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.riv_avatar)
    RoundImageView rivAvatar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_subscribe_tip)
    View subscribeTip;
    @BindView(R.id.tv_bottom_cost)
    TextView tvBottomCost;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set both by the ARouter injector and by handleIntent, and passed to the presenter on every
     * fetchData.
     */
    @Autowired(name = "projid")
    String projid = "";

    /**
     * Created on the first successful load and afterwards updated in place by setRecommendNum
     * rather than recreated.
     */
    private DigitalRecommendNumFragment recommendNumFragment;
    /**
     * Stays null until the first successful handleRecommendDetail; clicks, sharing, pay and error
     * handling all branch on it being null.
     */
    private DigitalRecommendDetail recommendDetail;
    /**
     * Whole number charged: the special price when it is positive, otherwise the regular price,
     * truncated by intValue; special 12.8 with price 20.0 gives 12, and special null with price
     * 30.0 gives 30.
     */
    private int realPrice;
    /**
     * Starts true, so the accept mark is initially visible; each fl_accept click flips it, and
     * bt_pay refuses to continue while it is false.
     */
    private boolean isAcceptLicense = true;
    /**
     * Raised only when a buy attempt returns code 3004; a later recharge_success event clears it
     * and retries the purchase once.
     */
    private boolean waitPay  =false;
    /**
     * Decided from the build type in handleIntent; getMenuRes supplies the share menu only when it
     * is true.
     */
    private boolean showShare;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_digital_recommend_detail;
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
    protected boolean onMenuItemSelected(MenuItem item, int itemId) {
        if (itemId == R.id.share) {
            // Sharing before any detail has loaded only shows a toast; either way the item counts
            // as handled.
            if (recommendDetail == null) {
                showToast("分享失败");
            } else {
                ShareNavigator.shareEntity(getContext(), recommendDetail.getShareEntity());
            }
            return true;
        }
        return super.onMenuItemSelected(item, itemId);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Uses the same extra key as the generated injector, so both sources agree on projid.
        projid = intent.getStringExtra("projid");
        showShare = BuildConfigHelper.isReleaseBuild();
    }

    @Override
    protected CharSequence title() {
        return "详情";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshLayout(mRefreshLayout);
        // The first load starts as soon as the views are bound, and it is tracked once as an
        // analytics event.
        fetchData();
        UmengAnalytics.trackEvent(getContext(), "szcjdxq");
    }

    private void fetchData() {
        getPresenter().loadRecommendDetail(projid);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fetchData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        String action = event.getAction();
        // After a login the detail is reloaded and the page returns to the top.
        if ("com.tips.action.login_successful".equals(action)) {
            fetchData();
            scrollView.scrollTo(0, 0);
        } else if (TextUtils.equals("com.tips.action.recharge_success", action)) {
            // Recharge events are ignored unless a purchase from this screen failed with 3004;
            // clearing the flag first means a repeated event does not buy twice.
            if (!waitPay) {
                return;
            }
            waitPay = false;
            getPresenter().followRecommend(projid);
        } else if (TextUtils.equals("com.tips.action.follow_digital_change", action)) {
            fetchData();
        } else if (TextUtils.equals("com.tips.action.subscribe_success", action)) {
            // Reloads through the same path as a pull-to-refresh.
            onRefresh(mRefreshLayout);
        } else if (TextUtils.equals("com.tips.action.recommend_pay_count_down_finish", action)) {
            // When the payment countdown ends, the pay bar and license row are hidden without
            // reloading.
            llBottom.setVisibility(View.GONE);
            llLicense.setVisibility(View.GONE);
        } else if (TextUtils.equals("com.tips.action.reward_proj", action)){
        }
    }

    //购买
    @Override
    public void handleBuyResult(HttpResult<Object> response) {
        // Code 0 counts as success, code 3004 routes to the pay-failed page, and any other code
        // only toasts the server message.
        int code = response.getCode();
        Logger.error(TAG, code + "," + response.getMessage());
        final String message = response.getMessage();
        if (code == 0) {
            ToastUtils.showTipToast(ToastUtils.TYPE_SUCCESS, StringUtils.getString2(R.string.digital_buy_success));
            // Broadcasts an action so other subscribers can refresh user info, then reloads this
            // detail.
            EventBusUtils.postAction("com.tips.action.change_user_infor");
            fetchData();
            scrollView.scrollTo(0, 0);
        } else if (code == 3004) {
            waitPay = true;
            // The response data is read as a map whose "balance" value is cast to Double; it is
            // passed along as a string together with the entity's price.
            Map<String, Object> map = (Map<String, Object>) response.getData();
            Double balance = (Double) map.get("balance");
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

    @Override
    public void handleException(HttpException exception) {
        super.handleException(exception);
        // Once a detail is on screen, a failed request (for example a refresh) keeps the current
        // content instead of replacing it with an error page.
        if (recommendDetail != null) {
            restoreLayout();
            return;
        }
        // On the first load, network failures and other errors get different placeholder layouts.
        if (exception.isNetworkError() || exception.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    @Override
    public void handleRecommendDetail(int code, String message, DigitalRecommendDetail info) {
        // The loading overlay is hidden and the scroll reset 500 ms later whatever the result; the
        // null checks cover fields cleared before the runnable runs.
        llLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llLoading != null) {
                    llLoading.setVisibility(View.GONE);
                }
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }
        }, 500);
        // A non-zero code shows the error layout and toast and leaves any earlier detail and the
        // derived price untouched.
        if (code != 0) {
            showErrorLayout();
            showToast(message);
            return;
        } else {
            showContentLayout();
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        this.recommendDetail = info;
        // The requested projid is stamped onto the entity before any view reads it.
        recommendDetail.setProjId(projid);
        //实际要支付的价格
        Double specialPrice = recommendDetail.getSpecialPrice() == null ? -1.0 : recommendDetail.getSpecialPrice();
        Double price = recommendDetail.getPrice() == null ? -1.0 : recommendDetail.getPrice();
        realPrice = specialPrice > 0 ? specialPrice.intValue() : price.intValue();

        // The share item is hidden when the entity carries no share data; getMenu may be null when
        // no menu was supplied.
        if (recommendDetail.getShareEntity() == null && getMenu() != null && getMenu().findItem(R.id.share) != null) {
            getMenu().findItem(R.id.share).setVisible(false);
        }

        // These run after realPrice is set because setBottomInfo and setSubscribePay read it.
        setTopInfo();
        setExpertInfo();
        setRecommendNum();
        setBottomInfo();
        setLicence();
        setSubscribePay();
        getWindow().getDecorView().clearFocus();
    }

    private void pay() {
        if (recommendDetail == null) return;
        UmengAnalytics.trackEvent(getContext(), "szcjdxqzf");
        // The message shows realPrice; cancel does nothing, and confirm sends the purchase
        // request, whose result comes back through handleBuyResult.
        final String moneyTip = String.format(StringUtils.getString2(R.string.digital_buy_money_tip), realPrice);
        ToastUtils2.showConfirmDialog(
                this,
                StringUtils.getString2(R.string.digital_buy_confirm),
                moneyTip,
                true,
                StringUtils.getString2(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                StringUtils.getString2(R.string.digital_pay_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().followRecommend(projid);
                        UmengAnalytics.trackEvent(getContext(), "szcjdqrzf");
                    }
                }
        );
    }

    private void followExpert() {
        // A follow value of 1 means followed, so the request sends the opposite state: 0 to
        // unfollow and 1 to follow.
        boolean isFollow = recommendDetail.getFollow() == 1;
        FollowApi.followDigitalExpert(recommendDetail.getUserId(), isFollow ? 0 : 1, this, btFollow, new FollowApi.FollowCallback() {
            @Override
            public void onFollowChanged(boolean isFollow) {
                // Updating the entity on success lets the next tap send the reverse state; on
                // failure the entity keeps its old value.
                recommendDetail.setFollow(isFollow ? 1 : 0);
            }

            @Override
            public void onFailure() {
            }
        });
        UmengAnalytics.trackEvent(getContext(), "szczjgz");
    }

    public void addFragment(@IdRes int id, Fragment fragment) {
        // replace removes whatever fragment is already in the container, and commit schedules the
        // change rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }


    private void doAvatarAnimation() {
        // Bounce: the avatar rises 30 px in 100 ms and then returns in 200 ms, with the
        // AnimatorSet running the second step after the first.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rivAvatar, "translationY", 0, -30);
        objectAnimator.setDuration(100);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(rivAvatar, "translationY", -30, 0);
        objectAnimator1.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).before(objectAnimator1);
        animatorSet.start();
    }



    @OnClick({R.id.bt_subscribe,R.id.bt_follow, R.id.bt_pay, R.id.fl_accept, R.id.ll_subscribe_tip, R.id.tv_license, R.id.riv_avatar})
    void click(View v) {
        // Every click is ignored until a detail with a non-empty user id has loaded.
        if (recommendDetail == null || TextUtils.isEmpty(recommendDetail.getUserId())) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.bt_follow) {
            followExpert();
        } else if (viewId == R.id.fl_accept) {
            // XOR with true flips the flag: true becomes false and false becomes true.
            isAcceptLicense ^= true;
            ivAccept.setVisibility(isAcceptLicense ? View.VISIBLE : View.GONE);
        } else if (viewId == R.id.tv_license) {
            //支付协议页面
            String url = AppConfig2.getInstance().getProtocolUrl("protocol_pay");
            if (!TextUtils.isEmpty(url)) {
                ShareNavigator.openWebPageWithFlags(url, false, false);
            }
        } else if (viewId == R.id.riv_avatar) {
            ARouter.getInstance().build("/digital/expert/detail")
                    .withString("expertId", recommendDetail.getUserId())
                    .navigation();
        } else if (viewId == R.id.bt_subscribe) {
            ARouter.getInstance().build("/match/expert")
                    .withString("expertId", recommendDetail.getUserId())
                    .withBoolean("subscribe",true)
                    .navigation();
        } else if (viewId == R.id.bt_pay) {
            // The checks run in a fixed order: the CallOnceGuard check, then license acceptance,
            // then login, and only then the confirmation dialog.
            if (CallOnceGuard.checkOnce(v.getId())) return;
            if (!isAcceptLicense) {
                ToastUtils.showToast("请先同意专家解读和推荐服务协议");
                return;
            }
            if (!AppConfig2.getInstance().isLoggedIn()) {
                // Not logged in leads to the login route; a successful login later posts the event
                // that reloads this page.
                ARouter.getInstance().build("/user/login").navigation();
                return;
            }
            pay();
        } else if (viewId == R.id.ll_subscribe_tip) {
        }
    }

    private void setTopInfo() {
        tvContent.setText(recommendDetail.getTitle());
        String publishTime;
        // State 0 shows a friendly relative time and any other state shows a fixed "MM-dd  HH:mm"
        // format; pubDate must parse as a long or Long.parseLong throws.
        if (recommendDetail.getState() != 0) {
            publishTime = DateUtils.formatDate(Long.parseLong(recommendDetail.getPubDate()), "MM-dd  HH:mm");
        } else {
            publishTime = DateUtils.formatFriendlyTime(Long.parseLong(recommendDetail.getPubDate()));
        }
        tvTime.setText(String.format("%s发布", publishTime));
    }

    private void setExpertInfo() {
        ImageLoader.display(rivAvatar, recommendDetail.getUserPhoto(), ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar));
        tvName.setText(recommendDetail.getNickId());
        String tagInfo = DigitalTextUtils.buildHitTag(recommendDetail.getPlayType(), recommendDetail.getPubNum(), recommendDetail.getHitNum());
        // The tag view is hidden when the built tag text is empty.
        tvTag.setVisibility(!TextUtils.isEmpty(tagInfo) ? View.VISIBLE : View.GONE);
        tvTag.setText(tagInfo);
        btFollow.setFollowState(recommendDetail.getFollow() == 1);
    }

    private void setRecommendNum() {
        // An already added fragment is reused and given the new detail; otherwise a new one is
        // created and placed into fl_recommend.
        if (recommendNumFragment != null && recommendNumFragment.isAdded()) {
            recommendNumFragment.updateDetail(recommendDetail);
        } else {
            recommendNumFragment = DigitalRecommendNumFragment.FACTORY.create(recommendDetail);
            addFragment(R.id.fl_recommend, recommendNumFragment);
        }
    }

    @SuppressLint("DefaultLocale")
    private void setBottomInfo() {
        tvNum.setText(projid);
        tvPublishTime.setText(DateUtils.formatDate(Long.parseLong(recommendDetail.getPubDate()), "yyyy-MM-dd HH:mm"));
        flOrderNo.setVisibility(TextUtils.isEmpty(recommendDetail.getOrderId()) ? View.GONE : View.VISIBLE);
        tvOrderNo.setText(recommendDetail.getOrderId());
        // Shows "N收米币" for a positive realPrice; zero or the -1 no-price case shows "免费".
        tvCost.setText(realPrice > 0 ? String.format("%d收米币", realPrice) : "免费");

    }

    private void setLicence() {
        // When true the license row is hidden, so it is visible only for an unpaid item in state
        // 0.
        boolean isShow = recommendDetail.getPay() == 1 || recommendDetail.getState() != 0;
        llLicense.setVisibility(isShow ?  View.GONE :View.VISIBLE);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void setSubscribePay() {
        boolean isShowBottom = false;
        // A free item (realPrice of 0 or less) never shows the bottom bar.
        if (realPrice > 0) {
            isShowBottom = true;
            tvBottomCost.setText(String.format("%d收米币", realPrice));
            int originalPrice = recommendDetail.getPrice().intValue();
            // When a special price applies, the regular price is shown struck through; special 12
            // with price 20 shows "20收米币" crossed out.
            if (realPrice == originalPrice) {
                //没有打折的情况
                tvOriginalPrice.setVisibility(View.GONE);
            } else {
                //显示原始的价格
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(String.format("%d收米币", originalPrice));
                tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            tvBottomCost.setText(String.format("%d收米币", realPrice));
            // A paid item shows the bar only in state 0 with pay equal to 0; any non-zero state
            // hides it.
            if (recommendDetail.getState() != 0) {
                isShowBottom = false;
            } else {
                isShowBottom = recommendDetail.getPay() == 0;

            }
        }
        llBottom.setVisibility(isShowBottom ? View.VISIBLE : View.GONE);
    }


}
