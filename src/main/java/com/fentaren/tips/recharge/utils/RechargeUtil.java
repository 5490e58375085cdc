/*
 * Runs the whole recharge flow for one screen. startRecharge stores the amount and fetches the pay
 * ways, which a bottom popup lists. A tap lands in onPayChosen, which either opens the bank card
 * list or submits an add-money order. handlePayResult then starts the WeChat SDK, a WeChat mini
 * program or a WebView pay page, depending on the pay type. Success reaches the RechargeListener
 * by several paths: the WebView callback URL, EventBus actions, and an order-state query made on
 * resume after Alipay was opened. The constructor hooks the instance into EventBus and the host
 * lifecycle, and ON_DESTROY releases them.
 */
package com.fentaren.tips.recharge.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.PayWayAdapter;
import com.fentaren.common.adapter.PayWayHeaderAdapter;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.dialog.TwoBallDialogHelper;
import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.entity.PayWayResult;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.utils.MapUtil;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.UrlUtil;
import com.fentaren.common.webview.ErrorWebViewClient;
import com.fentaren.common.webview.ProgressWebChromeClient;
import com.fentaren.common.webview.WebViewUtils;
import com.fentaren.common.widget.BottomPopupWindow;
import com.fentaren.tips.recharge.activity.MyBankCardListActivity;
import com.fentaren.tips.recharge.activity.RechagePayResultActivity;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.entity.RechgeResult;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值工具类
 */
public class RechargeUtil implements LifecycleObserver,
        PayWayAdapter.OnPayChosenListener, MainThreadEventSubscriber<Integer> {

    /**
     * activity is the same object as context, cast to BaseActivity, and stays null for any other
     * context; popups, intents, the WebView client and the event check all go through activity.
     */
    private Context context;
    private BaseActivity activity;

    private TwoBallDialogHelper loadingDialog;
    private RechargeListener listener;
    private BottomPopupWindow payPopup;

    /**
     * 可用的充值方式
     */
    private List<PayWayResult.BankBean.ListBean> payWays;

    /**
     * Set when the WebView hands off an alipay link; onResume reads and clears it, so the result
     * is checked once per return to the screen.
     */
    private boolean alipayLaunched = false;

    /**
     * 后台充值申请订单ID,用于查询充值结果
     */
    private String applyId;

    /**
     * 充值金额
     */
    private double amount;

    /**
     * 为true时直接打开充值结果页，而不是查询充值结果
     */
    private boolean finishOnSuccess = false;

    /**
     * Registers with EventBus at once. Lifecycle callbacks are wired only when the context is a
     * LifecycleOwner, so for any other context onResume and onDestroy run only if called directly.
     */
    public RechargeUtil(Context context, RechargeListener listener){
        this.context = context;
        if(context instanceof BaseActivity){
            activity = (BaseActivity) context;
        }
        EventBusUtils.register(this);
        if(context instanceof LifecycleOwner){
            ((LifecycleOwner)context).getLifecycle().addObserver(this);
        }
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(){
        Logger.error("RechargeUtil", "lifecycle.onCreate()");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(){
        Logger.error("RechargeUtil","lifecycle.onResume()");
        // On return from the Alipay app the flag is cleared first, so a later resume does not
        // repeat the check. With finishOnSuccess the result page opens at once; otherwise the
        // server is asked for the state of the order whose applyId handlePayResult stored.
        if (isAlipayLaunched()) {
            setAlipayLaunched(false);
            if(finishOnSuccess){
                showResultPage();
            }else {
                queryRechargeResult(applyId);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        Logger.error("RechargeUtil","lifecycle.onDestroy()");
        // The WebView is created lazily in loadPayPage, so it is null if no web pay page was
        // opened. Its teardown sits in try/catch so that a failure there still lets the fields be
        // cleared and EventBus be unregistered.
        if(webView!=null){
            try {
                webView.removeAllViews();
                webView.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Releases the references to the host screen, its loading dialog and its popup, so they
        // are not held after destroy.
        context = null;
        activity = null;
        loadingDialog = null;
        payPopup = null;

        EventBusUtils.unregister(this);
    }

    /**
     * With finishOnSuccess true, a return from Alipay opens the result page instead of querying
     * the order, and a mini-program success event opens the page before the listener is notified.
     */
    public RechargeUtil(Context context, RechargeListener listener, boolean finishOnSuccess) {
        this(context,listener);
        this.finishOnSuccess = finishOnSuccess;
    }

    /**
     * The amount is kept in a field because the pay-way fetch is asynchronous; onPayChosen and
     * requestAddMoney read it later.
     */
    public void startRecharge(double amount) {
        this.amount = amount;
        fetchPayWays();
    }

    /**
     * Builds the popup content in code: a RecyclerView with a vlayout VirtualLayoutManager and a
     * DelegateAdapter. The header adapter is added first so it sits above the pay-way rows, and
     * PayWayAdapter receives the popup and this as its listener, so a tap reaches onPayChosen.
     */
    private void showPayWays() {
        payPopup = new BottomPopupWindow(activity);
        RecyclerView rv = new RecyclerView(activity);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        rv.setAdapter(delegateAdapter);

        LinearLayoutHelper single = new LinearLayoutHelper();
        PayWayAdapter payWayAdapter = new PayWayAdapter(single, payWays, payPopup, this);
        PayWayHeaderAdapter headerAdapter = new PayWayHeaderAdapter();

        delegateAdapter.addAdapter(headerAdapter);
        delegateAdapter.addAdapter(payWayAdapter);
        payPopup.setCustomView(rv);
        payPopup.show();
    }

    private void fetchPayWays() {
        RxUtils.subscribe(ApiClient.getInstance().create(RechargeApiService.class)
                .getRechargeList(),
                new ProgressSubscriber(context,false,true) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((HttpResult) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        // A network failure shows a generic failure toast and tells the listener
                        // false. A non-success server result instead only shows the server message
                        // and leaves the listener uncalled.
                        showRechargeError();
                        if(listener!=null){
                            listener.onRechargeResult(false);
                        }
                    }

                    public void handleResponse(HttpResult<PayWayResult> httpResult) {
                        if (httpResult.isSuccess()) {
                            // Each fetch replaces the pay-way list, and the card ids are saved
                            // before the popup is built from it.
                            payWays = httpResult.getData().getBank().getList();
                            saveCardIds();
                            showPayWays();
                        } else {
                            ToastUtils.showToast(httpResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 保存信用卡、借记卡Id
     * */
    private void saveCardIds() {
        // A null or empty list leaves the preferences untouched. Only entries with id "3", the
        // bank card code in onPayChosen, have their credit and debit bank ids stored; if several
        // entries have that id, the last one's values remain.
        if (payWays != null && payWays.size() > 0) {
            for (PayWayResult.BankBean.ListBean bean : payWays) {
                if ("3".equals(bean.getId())) {
                    AppConfig2.getInstance().getPreferences().edit()
                            .putString("recharge_card_xingyong", bean.getAndriod_cbankid())
                            .putString("recharge_card_jieji", bean.getAndriod_dbankid())
                            .apply();
                }
            }
        }
    }

    private void showRechargeError() {
        ToastUtils.showToast("充值失败，请稍后重试");
    }

    /**
     * Display title for the result page, set in onPayChosen and again in handlePayResult; the
     * payTitle parameters in other methods carry the numeric code instead.
     */
    private String payTitle;

    @Override
    public void onPayChosen(String payTypeTitle, String payType, String bankId,
                            String channel, String originalId, String path) {
        if (payPopup != null) {
            payPopup.dismiss();
        }

        // In debug builds the order amount is overwritten, so a recharge of 50.0 is submitted as
        // 0.01. The field keeps that value for later orders from this instance.
        if(BuildConfigHelper.isDebugBuild()){
            amount = 0.01;
        }
        // payTypeTitle is a code: "1" is WeChat, "2" is Alipay and "3" is bank card. For the first
        // two, only the listed payType values submit an order; any other code or pay type only
        // closes the popup.
        switch (payTypeTitle) {
            case "1":   // 微信
                payTitle = "微信支付";
                switch (payType) {
                    case "xcx":
                        requestAddMoney(bankId, channel, originalId, path, payTypeTitle, payType);
                        break;
                    case "url":
                        requestAddMoney(bankId, channel, originalId, path, payTypeTitle, payType);
                        break;
                    case "yw":
                        requestAddMoney(bankId, channel, originalId, path, payTypeTitle, payType);
                        break;
                    default:
                        break;
                }
                break;
            case "2":   // 支付宝
                payTitle = "支付宝支付";
                switch (payType) {
                    case "url":
                        requestAddMoney(bankId, channel, originalId, path, payTypeTitle, payType);
                        break;
                    case "zfb-yiwen":
                        requestAddMoney(bankId, channel, originalId, path, payTypeTitle, payType);
                        break;
                    default:
                        break;
                }
                break;
            case "3":  // 带有这种支付标题的直接跳到银行卡列表页
                payTitle = "银行卡支付";
                // Bank card payments skip the order request here and hand the amount and the
                // channel data to the card list screen.
                MyBankCardListActivity.startMyBankCardActivity(activity, amount, channel, originalId, path, payType);
                break;
        }
    }

    /**
     * Shows the loading dialog, created once and then reused, and picks the web callback URL.
     * "zfb-yiwen" gets its own success URL; every other pay type gets the result URL that
     * loadPayPage watches for.
     */
    private void requestAddMoney(String bankId, String channel, String originalId, String path, String payTitle, String payType){
        if(loadingDialog==null){
            loadingDialog = new TwoBallDialogHelper(context);
        }
        loadingDialog.show2();
        String webcallbackurl;
        if("zfb-yiwen".equals(payType)){
            webcallbackurl = "https://win.recharge-app.example/paySuccess";
        }else {
            webcallbackurl = "https://win.recharge-app.example/#/result";
        }
        submitAddMoneyRequest(amount,bankId,webcallbackurl,channel,originalId,path,payTitle,payType);
    }

    /**
     * The caller's originalId and path arrive as product and key. These and channel go through
     * MapUtil.putOptional, while amount, bank id and callback URL are always put. The amount is
     * written with String.valueOf, so 0.01 is sent as "0.01".
     */
    private void submitAddMoneyRequest(double addMoney,
                                       String bankid,
                                       String webcallbackurl,
                                       String channel,
                                       String product,
                                       String key,
                                       String payTitle,
                                       String payType){
        Map<String, String> params = new HashMap<>();
        params.put("addMoney", String.valueOf(addMoney));
        params.put("bankid", bankid);
        params.put("webcallbackurl", webcallbackurl);
        MapUtil.putOptional(params,"channel",channel);
        MapUtil.putOptional(params,"product",product);
        MapUtil.putOptional(params,"key",key);
        RxUtils.subscribe(ApiClient.getInstance().create(RechargeApiService.class)
                .addMoney(params),
                new ProgressSubscriber(this.context,false) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((HttpResult) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        // Every failure path dismisses the loading dialog; on success it stays up
                        // until handlePayResult or the WebView client closes it.
                        dismissLoading();
                        showRechargeError();
                        if(listener!=null){
                            listener.onRechargeResult(false);
                        }
                    }

                    public void handleResponse(HttpResult<AddMoneyResult> httpResult) {
                        if (httpResult.isSuccess()) {
                            handlePayResult(httpResult.getData(),payTitle,payType);
                        } else {
                            dismissLoading();
                            ToastUtils.showToast(httpResult.getMessage());
                        }
                    }
                });
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss2();
        }
    }

    /**
     * 处理下单结果
     * payTitle=1 微信，payTitle=2 支付宝
     * payType 区分app、小程序、网页等支付方式
     */
    private void handlePayResult(AddMoneyResult result,String payTitle,String payType) {
        String id = result.getApplyid();
        // applyId is stored before dispatch, so onResume, queryRechargeResult and showResultPage
        // can refer to this order later.
        applyId = id;
        // The value from BuildConfigHelper.getSecretKey serves as the WeChat app id for both SDK
        // paths below.
        String appId = BuildConfigHelper.getSecretKey();
        AddMoneyResult.PayParamBean.PrepayContentBean prepayContentBean = result.getPayParam().getPrepayContent();
        switch (payTitle) {
            case "1":  // 微信
                this.payTitle = "微信支付";
                switch (payType) {
                    // Mini-program pay opens the released mini program at the original id and path
                    // given in the prepay content. The activity class name is then stored, so
                    // onEventMainThread reacts only to the success event for the screen that
                    // started this payment.
                    case "xcx":
                        IWXAPI api = WXAPIFactory.createWXAPI(context,appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = prepayContentBean.getOriginal_id();
                        req.path = prepayContentBean.getPath();
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);

                        AppConfig2.getInstance().getPreferences().edit()
                                .putString("recharge_xcx_event_flag",activity.getClass().getName())
                                .apply();
                        dismissLoading();
                        break;
                    case "url":
                        openPayPage(result);
                        break;
                    case "yw":
                        // In-app WeChat pay registers the app id and then fills PayReq from the
                        // server's prepay fields. The loading dialog closes as soon as the request
                        // is sent, because this method does not wait for the payment result.
                        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId);
                        wxapi.registerApp(appId);

                        PayReq payReq = new PayReq();
                        payReq.appId = appId;
                        payReq.partnerId = prepayContentBean.getPartnerid();
                        payReq.prepayId = prepayContentBean.getPrepayid();
                        payReq.packageValue = prepayContentBean.getPackagename();
                        payReq.nonceStr = prepayContentBean.getNoncestr();
                        payReq.timeStamp = prepayContentBean.getTimestamp();
                        payReq.sign = prepayContentBean.getSign();
                        wxapi.sendReq(payReq);
                        dismissLoading();
                        break;
                    default:
                        break;
                }
                break;
            case "2":  // 支付宝
                this.payTitle = "支付宝支付";
                switch (payType) {
                    case "zfb-yiwen":
                        // The server's prepay URL is set aside and replaced with the bundled asset
                        // page. loadPayPage receives "zfb-yiwen" and the original URL, and
                        // onPageFinished passes that URL into the page's alijswap function.
                        String prepayUrl = result.getPayParam().getPrepayUrl();
                        result.getPayParam().setPrepayUrl("file:///android_asset/alipay_yw.html");
                        loadPayPage(result,payType,prepayUrl);
                        break;
                    case "url":
                        openPayPage(result);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Created on first use with the application context and reused for later pay pages; onDestroy
     * tears it down.
     */
    private WebView webView;
    private void openPayPage(AddMoneyResult result) {
        loadPayPage(result);
    }

    /**
     * values is either empty (from openPayPage) or the pay type followed by the original prepay
     * URL (for zfb-yiwen). The client is rebuilt on each call so that it captures the current
     * values.
     */
    private void loadPayPage(AddMoneyResult result, final String... values) {
        if(webView==null){
            webView = new WebView(context.getApplicationContext());
            WebViewUtils.setupWebSettings(webView);
        }
        webView.setWebViewClient(new ErrorWebViewClient(activity.getMvpViewHelper()) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is intercepted and true is returned. weixin links open another
                // app through ACTION_VIEW, alipay links are parsed as intent URIs, and all other
                // URLs are loaded explicitly into the same WebView.
                if (url.startsWith("weixin")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ToastUtils.showToast("请安装最新版微信！");
                    }
                } else if (url.startsWith("alipay")) {
                    // The flag is set before the launch attempt, so it stays true even if starting
                    // Alipay fails, and onResume will then query the order.
                    alipayLaunched = true;
                    try {
                        Intent intent = Intent.parseUri(url,
                                Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing the component limits the parsed intent to
                        // apps that accept browser links, instead of a target named inside the
                        // URL.
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        activity.startActivity(intent);
                    } catch (Exception e1) {
                        ToastUtils.showToast("请安装最新版支付宝！");
                        e1.printStackTrace();
                    }
                } else {
                    webView.loadUrl(url);
                    // Reaching the result callback URL set in requestAddMoney counts as success
                    // for the listener; the page itself still loads.
                    if (url.startsWith("https://win.recharge-app.example/#/result")) {
                        if(listener!=null){
                            listener.onRechargeResult(true);
                        }
                    }
                }
                dismissLoading();
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Script is injected only for zfb-yiwen, on every finished page load, using
                // values[1], the original prepay URL.
                if(values!=null&&values.length>0
                        &&"zfb-yiwen".equals(values[0])){
                    view.loadUrl("javascript:alijswap('"+values[1]+"')");
                }
            }
        });
        webView.setWebChromeClient(new ProgressWebChromeClient(context,null));
        String url = result.getPayParam().getPrepayUrl();
        // The prepay URL is normalized first; if that yields an empty string, the WebView is left
        // without a page.
        String webUrl = UrlUtil.normalizeUrl(url);
        if(TextUtils.isEmpty(webUrl)){
            return;
        }
        webView.loadUrl(webUrl);
    }

    /**
     * 直接显示充值结果页面
     */
    public void showResultPage(){
        // Closes the dialog and posts the user-info change action so other screens can refresh. It
        // then opens the result page with the title and applyId of the last order.
        dismissLoading();
        EventBusUtils.postAction("com.tips.action.change_user_infor");
        RechagePayResultActivity.startRechagePayResultActivity(activity, payTitle, applyId);
    }

    public boolean isAlipayLaunched() {
        return alipayLaunched;
    }

    public void setAlipayLaunched(boolean alipayLaunched) {
        this.alipayLaunched = alipayLaunched;
    }

    public String getApplyId(){
        return applyId;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        String action = event.getAction();
        // Mini-program success is handled only when the stored class name matches this activity.
        // With two screens each holding a RechargeUtil, only the one that launched the mini
        // program responds. The plain recharge_success action notifies the listener without that
        // check and without opening the result page.
        if ("com.tips.action.recharge_success_xcx".equals(action)
                && AppConfig2.getInstance().getPreferences().getString("recharge_xcx_event_flag","").equals(activity.getClass().getName())) {
            if(finishOnSuccess){
                showResultPage();
            }
            listener.onRechargeResult(true);
        } else if("com.tips.action.recharge_success".equals(action)){
            listener.onRechargeResult(true);
        }
    }

    /**
     * Asks the server for the order state. Network errors are only printed and a null payload is
     * ignored, so the listener hears only of success from this path.
     */
    private void queryRechargeResult(String applyId) {
        Map<String,String> params = new HashMap<>();
        params.put("applyid",applyId);
        RxUtils.subscribe(ApiClient.getInstance().create(RechargeApiService.class)
                .getPayOrderState(params),
                new ProgressSubscriber(context) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((HttpResult) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        e.printStackTrace();
                    }

                    public void handleResponse(HttpResult<RechgeResult> httpResult) {
                        if (httpResult.getData() != null) {
                            handleQueryResult(httpResult.getData());
                        }
                    }

                });
    }

    /**
     * 处理充值结果查询：目前仅处理了充值成功的情况
     */
    private void handleQueryResult(RechgeResult result) {
        // Only a success value of 1 reports true; any other value leaves the listener uncalled.
        switch (result.getSuccess()) {
            case 1:
                listener.onRechargeResult(true);
                break;
            default:
                break;
        }
    }

    /**
     * The host's callback. True can come from several paths: the callback URL, the EventBus
     * actions and the order query.
     */
    public interface RechargeListener {
        void onRechargeResult(boolean isSuccess);
    }

}
