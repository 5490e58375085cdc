/*
 * Shows the outcome of a recharge order. The caller passes the pay method and the apply id as
 * extras, and handleIntent stores them. loadData then asks RechargeApiService for the order state
 * by apply id. handResult maps the returned success code to a waiting, success or failure display,
 * and then fills in the method, id and amount. A success posts a recharge-success action, and a
 * failure sets a flag that finish reports.
 */
package com.fentaren.tips.recharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caiyi.lottery.ssq.R;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.entity.RechgeResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值结果界面
 */
public class RechagePayResultActivity extends BaseMVPActivity implements View.OnClickListener {
    @BindView(R.id.iv_rechage_result)
    ImageView ivRechageResult;
    @BindView(R.id.tv_rechage_result)
    TextView tvRechageResult;
    @BindView(R.id.tv_rechage_tip)
    TextView tvRechageTip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_apply_id)
    TextView tvApplyId;
    @BindView(R.id.tv_rechage_tip_wait)
    TextView tvRechageTipWait;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.tv_service)
    TextView tvService;

    String phone;

    String payWay;

    String applyid;

    /**
     * This flag is set only for result code 2, and finish reads it.
     */
    private boolean isRechargeFail;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rechge_pay_result;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // These keys must match the ones written in startRechagePayResultActivity.
        payWay = intent.getStringExtra("PAY_WAY");
        applyid = intent.getStringExtra("APPLY_ID");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected CharSequence title() {
        return getString(R.string.rechage_result);
    }

    public static void startRechagePayResultActivity(Activity activity, String payWay, String applyid) {
        Intent intent = new Intent(activity, RechagePayResultActivity.class);
        intent.putExtra("PAY_WAY", payWay);
        intent.putExtra("APPLY_ID", applyid);
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The order state is fetched on every loadData, and the views stay as laid out until the
        // response arrives.
        getOrderState();
    }

    private void getOrderState() {
        Map<String, String> params = new HashMap<>();
        params.put("applyid", applyid);
        RechargeApiService rechargeApiService = ApiClient.getInstance().create(RechargeApiService.class);
        // onNext receives an untyped object and casts it to HttpResult<RechgeResult> before
        // handling it.
        subscribe(rechargeApiService.getPayOrderState(params), new ProgressSubscriber(getContext()) {

            @Override
            public void onNext(Object data) {
                handleResult((HttpResult<RechgeResult>) data);
            }

            @Override
            public void onHttpError(HttpException e) {
                // HTTP errors go to the activity's own handleException, and the result views stay
                // unfilled.
                RechagePayResultActivity.this.handleException(e);
            }

            public void handleResult(HttpResult<RechgeResult> result) {
                handResult(result.getData());
            }

        });
    }

    private void handResult(RechgeResult data) {
        phone = data.getPhone();
        // Codes: 0 waiting, 1 success, 2 failure; any other code changes no status views, but
        // still reaches the shared fields below.
        switch (data.getSuccess()) {
            case 0:
                tvRechageResult.setText("等待处理");
                ivRechageResult.setImageResource(R.drawable.rechge_wait);
                tvRechageTip.setText("完成支付后请留意账户余额变动，若充值遇到");
                llWait.setVisibility(View.VISIBLE);
                tvRechageTipWait.setText("问题，可联系客服处理");
                // The customer-service link becomes clickable only in the waiting state.
                tvService.setOnClickListener(this);
                break;
            case 1:
                tvRechageResult.setText("充值成功");
                ivRechageResult.setImageResource(R.drawable.rechge_success);
                tvRechageTip.setVisibility(View.GONE);
                //通知余额变化
                EventBusUtils.postAction("com.tips.action.recharge_success");
                break;
            case 2:
                tvRechageResult.setText("充值失败");
                ivRechageResult.setImageResource(R.drawable.rechge_fail);
                tvRechageTip.setText("系统正在升级，请稍后重试");
                isRechargeFail = true;
                UmengAnalytics.trackEvent(getContext(), "gmsb");
                break;
            default:
                break;
        }
        // These run for every code, so the method, id and amount show even when the status is
        // unknown.
        tvWay.setText(payWay);
        tvApplyId.setText(applyid);
        // The amount is the "¥ " prefix joined to the string form of getMoney.
        String money = "¥ " + data.getMoney();
        tvMoney.setText(money);
    }

    @Override
    public void onClick(View v) {
        // When the guard returns true for this view's id, the help page is not opened again.
        if (CallOnceGuard.checkOnce(v.getId())) {
            return;
        }
        String url = AppConfig2.getInstance().getServiceUrl();
        ShareNavigator.openWebPageWithTitle("帮助中心", url, true);
    }

    //返回时的统计
    @Override
    public void finish() {
        // The failure event is logged however the screen closes, including through the confirm
        // button, which calls finish.
        if (isRechargeFail) {
            UmengAnalytics.trackEvent(getContext(), "tyfh");
        }
        super.finish();
    }
}
