/*
 * Lists the user's bound bank cards above a footer entry for adding a card, and starts a recharge
 * with the card that is tapped. The amount and channel data come from intent extras. initViews
 * asks the presenter for the card list, and handleResult keeps the name and ID number and puts a
 * card adapter ahead of the footer. Tapping a card of type "0" sends an encrypted addMoney request
 * through the presenter, whose result handleAddMoneyResult routes to a web page or the SMS code
 * screen. Any other card type opens the CVV screen instead. Bus events reload the list after a
 * card is bound and close the screen after a recharge.
 */
package com.fentaren.tips.recharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.utils.MapUtil;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.adapter.MyBankCardAdapter;
import com.fentaren.tips.recharge.adapter.MyBankCardFooterAdapter;
import com.fentaren.tips.recharge.contract.MyBankCardListContract;
import com.fentaren.tips.recharge.entity.HasBindBankCardResult;
import com.fentaren.tips.recharge.presenter.MyBankCardListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本部分为充值流程-绑定银行卡列表界面
 */
@Route(path = "/recharge/my/card")
public class MyBankCardListActivity extends BaseMVPActivity<MyBankCardListPresenter> implements MainThreadEventSubscriber<Integer>, MyBankCardAdapter.ItemClickListener, MyBankCardFooterAdapter.AddClickListener, MyBankCardListContract.MyBankCardListView {


    /**
     * 每次充多少
     */
    double addMoney;
    /**
     * 渠道
     */
    String channel;
    /**
     * 产品
     */
    String product;
    /**
     * 验证key
     */
    String key;
    /**
     * 回调通道
     */
    String payWayCallType;
    /**
     * 列表的代理适配器
     */
    DelegateAdapter mDelegateAdapter;
    /**
     * 列表器
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 充值金额
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * 已绑定银行卡列表数据
     */
    HasBindBankCardResult result;
    /**
     * 真实姓名
     */
    String realName;
    /**
     * 身份证
     */
    String idCard;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_bank_card_list;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Falls back to -1 when the extra is absent; that value is then shown in the label and
        // sent with requests.
        addMoney = intent.getDoubleExtra("MONEY", -1);
        channel = intent.getStringExtra("RECHARGE_CHANNEL");
        product = intent.getStringExtra("RECHARGE_PRODUCT");
        key = intent.getStringExtra("RECHARGE_KEY");
        payWayCallType = intent.getStringExtra("RECHARGE_CARD_PAY_CHANNEL");
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.bank_card);
    }

    @Override
    protected void initViews() {
        // The double is joined as text, so an amount of 50 shows as "本次充值50.0元".
        String ms = "本次充值" + addMoney + "元";
        tvMoney.setText(ms);
        initRecyclerView();
        getData();
    }

    /**
     * 初始化列表数据
     */
    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager);
        List<MyBankCardFooterAdapter.AddClickListener> addClickListenerList = new ArrayList<>();
        addClickListenerList.add(this);
        // At first the footer is the only adapter, at index 0. Card adapters are later inserted at
        // index 0, so the footer always stays last.
        mDelegateAdapter.addAdapter(new MyBankCardFooterAdapter(addClickListenerList));
        recyclerView.setAdapter(mDelegateAdapter);

    }

    /**
     * 获取已绑定列表
     */
    private void getData() {
        // Called from initViews and again on the bind-success event, so each call rebuilds the
        // card section through handleResult.
        getPresenter().loadHasBindCards(addMoney);
    }

    public static void startMyBankCardActivity(Activity activity, double money, String channel, String product, String key, String payWayCallType) {
        Intent mIntent = new Intent(activity, MyBankCardListActivity.class);
        mIntent.putExtra("MONEY", money);
        mIntent.putExtra("RECHARGE_CHANNEL", channel);
        mIntent.putExtra("RECHARGE_PRODUCT", product);
        mIntent.putExtra("RECHARGE_KEY", key);
        mIntent.putExtra("RECHARGE_CARD_PAY_CHANNEL", payWayCallType);
        activity.startActivity(mIntent);

    }


    @Override
    public void handleResult(HasBindBankCardResult o) {
        HasBindBankCardResult result = o;
        // A null result leaves the current list, name and ID number as they were.
        if (result == null) {
            return;
        }
        this.result = result;
        realName = result.getRealname();
        idCard = result.getIdcard();

        // More than one adapter means an earlier card adapter is at index 0. It is removed first
        // so that a reload replaces it instead of stacking a second one.
        if (mDelegateAdapter.getAdaptersCount() > 1) {
            mDelegateAdapter.removeAdapter(0);
        }
        // With an empty or missing list, only the footer remains, but the name and ID number above
        // are still updated for the add-card flow.
        if (result.getCardlist() == null || result.getCardlist().size() == 0) {

            return;
        }
        LinearLayoutHelper helper;
        helper = new LinearLayoutHelper();

        MyBankCardAdapter adapter = new MyBankCardAdapter(helper, result.getCardlist(), this);
        mDelegateAdapter.addAdapter(0, adapter);


    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        String action = event.getAction();
        // The two actions are checked independently. A bind-success event reloads the list, and a
        // recharge-success event closes this screen.
        if ("com.tips.action.bind_bank_cark_success".equals(action)) {
            getData();
        }
        if ("com.tips.action.recharge_success".equals(action)) {
            finish();
        }

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void handleAddMoneyResult(AddMoneyResult result, String cardNo, String cardType, String phone, String bankCode, double money) {
        // Routes the same way as the CVV screen: "syt" and "syt-rongbao" open the web route with
        // different URLs and flags, and any other value opens the SMS code screen.
        switch (payWayCallType) {
            case "syt":
                ARouter.getInstance().build("/recharge/web")
                        .withString("url", result.getPayParam().getPrepayContent().getPath())
                        .withString("title", getString(R.string.rechage))
                        .withBoolean("isLoadH5Data", false)
                        .navigation();
                break;
            case "syt-rongbao":
                ARouter.getInstance().build("/recharge/web")
                        .withString("url", result.getPayParam().getPrepayHtml())
                        .withString("title", getString(R.string.rechage))
                        .withBoolean("isLoadH5Data", true)
                        .navigation();
                break;
            case "yhk":
            default:
                // This path serves only cards of type "0", so the CVV and expiry are passed as
                // null.
                CheckBankSMSCodeActivity.startCheckBankSMSCodeActivity(getContext(), false, cardNo, Integer.parseInt(cardType), phone, bankCode, result.getPayParam().getSessionToken(), result.getApplyid(), money, realName, idCard, channel, product, key, null, null);
                break;
        }

    }

    @Override
    public void onAddClick() {
        // realName and idCard are null until handleResult has run at least once.
        BindBankCardActivity.startBindBankCardActivity(this, addMoney, realName, idCard, channel, product, key, payWayCallType);
    }

    @Override
    public void itemOnClick(int position) {
        // When checkOnce returns true the tap is dropped, so no request or navigation happens for
        // it.
        if (CallOnceGuard.checkOnce(position)) {
            return;
        }
        HasBindBankCardResult.CardlistBean cardlistBean = result.getCardlist().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("addMoney", String.valueOf(addMoney));
        // Type "0" reads the debit preference key with fallback "1004"; every other type reads the
        // credit key with fallback "1003".
        map.put("bankid", "0".equals(cardlistBean.getCardType()) ? AppConfig2.getInstance().getPreferences().getString("recharge_card_jieji", "1004") : AppConfig2.getInstance().getPreferences().getString("recharge_card_xingyong", "1003"));
        map.put("webcallbackurl", "https://pay.example/#/result");
        map.put("verifycode", "1");
        map.put("bankCode", cardlistBean.getBankid());
        map.put("cardType", cardlistBean.getCardType());
        map.put("phone", cardlistBean.getPhone());
        MapUtil.putOptional(map, "channel", channel);
        MapUtil.putOptional(map, "product", product);
        MapUtil.putOptional(map, "key", key);
        String cardNo = cardlistBean.getCardNo();
        String realNameTemp;
        String idCardTemp;
        String cardNoTemp;
        // Runs for both card types. If any encryption throws, including on a null name, ID number
        // or card number, the tap ends here with no request and no navigation.
        try {
            realNameTemp = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), realName.getBytes());
            idCardTemp = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), idCard.getBytes());
            cardNoTemp = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), cardNo.getBytes());
            map.put("realname", realNameTemp);
            map.put("idcard", idCardTemp);
            map.put("cardNo", cardNoTemp);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Only type "0" sends the request from here. Any other value, including null, opens the
        // CVV screen with card type 1 and the plain personal details, and that screen builds its
        // own request.
        if ("0".equals(cardlistBean.getCardType())) {
            getPresenter().addMoney(map, cardNo);
        } else {   //信用卡
            CreditCardCVVCHeckActivity.startCheckCreditCardActivity(getContext(), cardNo, 1, cardlistBean.getPhone(), cardlistBean.getBankid(), addMoney, realName, idCard, channel, product, key, payWayCallType);
        }
    }
}
