/*
 * Collects a cardholder's name, ID number, card number and bank with card type, then passes them
 * to CheckBankCardBindPhoneActivity along with the recharge details from the starting intent.
 * handleIntent fills the recharge fields, and loadData asks the presenter for the banks that can
 * be bound. setCanBindBankCardlistData stores that bank list, and the picker is built from it on
 * first use. When a real name and ID arrive in the intent, both fields are shown masked and
 * locked, while the unmasked values stay in fields for submission. A single TextWatcher drives the
 * clear icons and the enabled state of the next button.
 */
package com.fentaren.tips.recharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.text.BankCardTextWatcher;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.KeyboardPatch;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.ValidateUtils;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.contract.BindBankCardContract;
import com.fentaren.tips.recharge.entity.CanBindCardResult;
import com.fentaren.tips.recharge.presenter.BindBankCardPresenter;

import java.util.ArrayList;
import java.util.List;

public class BindBankCardActivity extends BaseMVPActivity<BindBankCardPresenter> implements BindBankCardContract.BindBankCardView, TextWatcher {
    @BindView(R.id.edt_user_name)
    EditText edtUserName;
    @BindView(R.id.iv_delecte_user_name)
    ImageView ivDelecteUserName;
    @BindView(R.id.edt_bank_num)
    EditText edtBankNum;
    @BindView(R.id.iv_delecte_bank_num)
    ImageView ivDelecteBankNum;
    @BindView(R.id.edt_user_id)
    EditText edtUserId;
    @BindView(R.id.iv_delecte_user_id)
    ImageView ivDelecteUserId;
    @BindView(R.id.btn_next_steap)
    Button btnNextSteap;
    @BindView(R.id.tv_bank_card_type)
    TextView tvBankCardType;
    /**
     * Unmasked name and ID number, taken from the intent or, on submit, from the inputs if those
     * are still editable.
     */
    String realName;
    String idCard;
    String channel;
    String product;
    String key;
    double money;
    String payWayCallType;
    /**
     * Set only by a picker selection; while empty it blocks the next step.
     */
    String bankCode;//当前银行卡的银行代码
    /**
     * banks and cards are indexed like bankBeanList and are filled in the same loop by
     * initListData for the two-level picker.
     */
    List<String> banks;//银行卡
    List<List<String>> cards;//银行卡对应的所拥有的卡类型（借记卡 信用卡）
    List<CanBindCardResult.BankBean> bankBeanList;//可绑定银行卡的实体bean
    KeyboardPatch keyboardPatchTips;
    OptionsPickerView<String> pvOptions;
    /**
     * Becomes true only once the picker lists have been built from a non-null bank list.
     */
    boolean hasInitData = false;

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_bank_card;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.bind_bank_card_1);
    }

    @Override
    protected void initViews() {
        keyboardPatchTips = new KeyboardPatch(this, findViewById(R.id.scv_root));
        keyboardPatchTips.enable();
        edtUserName.addTextChangedListener(this);
        edtBankNum.addTextChangedListener(this);
        edtBankNum.addTextChangedListener(new BankCardTextWatcher(edtBankNum));
        edtUserId.addTextChangedListener(this);
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard)) {
            // A run of eighteen digits keeps its first three and last four digits, with eleven
            // asterisks between. The masked text is still 18 characters, so it passes the length
            // check in onTextChanged; a 15-digit ID is shown unmasked.
            String maskid = idCard.replaceAll("(\\d{3})\\d{11}(\\d{4})", "$1***********$2");
            edtUserId.setText(maskid);
            edtUserId.setEnabled(false);
            edtUserId.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_ccc));
            // Everything after the first character is starred, so "ABC" becomes "A**".
            String mRealName = realName.substring(1, realName.length());
            String maskpattern = "";
            for (int i = 0; i < mRealName.length(); i++) {
                maskpattern += "*";
            }
            edtUserName.setText(realName.replace(mRealName, maskpattern));
            edtUserName.setEnabled(false);
            edtUserName.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_ccc));
        }
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Extra keys match those written by startBindBankCardActivity; MONEY defaults to 0 when
        // absent.
        money = intent.getDoubleExtra("MONEY", 0);
        realName = intent.getStringExtra("REAL_NAME");
        idCard = intent.getStringExtra("ID_CARD");
        channel = intent.getStringExtra("RECHARGE_CHANNEL");
        product = intent.getStringExtra("RECHARGE_PRODUCT");
        key = intent.getStringExtra("RECHARGE_KEY");
        payWayCallType = intent.getStringExtra("RECHARGE_CARD_PAY_CHANNEL");
    }

    public static void startBindBankCardActivity(Activity activity, double mumber,
                                                 String realName, String idCard, String channel,
                                                 String product, String key, String payWayCallType) {
        Intent intent = new Intent(activity, BindBankCardActivity.class);
        intent.putExtra("MONEY", mumber);
        intent.putExtra("REAL_NAME", realName);
        intent.putExtra("ID_CARD", idCard);
        intent.putExtra("RECHARGE_CHANNEL", channel);
        intent.putExtra("RECHARGE_PRODUCT", product);
        intent.putExtra("RECHARGE_KEY", key);
        intent.putExtra("RECHARGE_CARD_PAY_CHANNEL", payWayCallType);
        activity.startActivity(intent);
    }

    @OnClick({R.id.iv_delecte_user_name, R.id.iv_delecte_bank_num, R.id.iv_delecte_user_id, R.id.rl_bank_card_type, R.id.btn_next_steap})
    public void onViewClicked(View view) {
        int id = view.getId();
        // checkOnce is consulted with the view id, and when it returns true the click is dropped.
        if (CallOnceGuard.checkOnce(id)) {
            return;
        }
        if (id == R.id.iv_delecte_user_name) {
            edtUserName.requestFocus();
            edtUserName.setText("");
        } else if (id == R.id.iv_delecte_user_id) {
            edtUserId.requestFocus();
            edtUserId.setText("");
        } else if (id == R.id.iv_delecte_bank_num) {
            edtBankNum.requestFocus();
            edtBankNum.setText("");
        } else if (id == R.id.rl_bank_card_type) {//选择银行卡类型
            ActivityUtils.hideKeyboard(this);
            showSelectBankCardDialog();
        } else if (id == R.id.btn_next_steap) {//下一步
            gotoNextSteap();
        }
    }

    private void gotoNextSteap() {
        // Checked first because bankCode is only set by choosing an entry in the picker.
        if (TextUtils.isEmpty(bankCode)) {
            ToastUtils.showToast("请选择银行卡类型");
            return;
        }
        // A locked field shows the masked ID, so idCard then keeps the unmasked value from the
        // intent instead of reading the text. Spaces are stripped from typed input.
        if (edtUserId.isEnabled())
            idCard = edtUserId.getText().toString().trim().replace(" ", "");
        if (!ValidateUtils.isValidIdCard(idCard)) {
            ToastUtils.showToast("请确认身份证号填写正确");
            return;
        }
        if (edtUserName.isEnabled())
            realName = edtUserName.getText().toString().trim().replace(" ", "");
        // Spaces are removed so the card number is passed on without separators.
        String bankNum = edtBankNum.getText().toString().trim().replace(" ", "");
        CheckBankCardBindPhoneActivity.startCheckBankCardBindPhoneActivity(this,
                tvBankCardType.getText().toString(), money, realName, idCard,
                bankNum, bankCode, channel, product, key, payWayCallType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 0 closes this screen as well; any other result leaves it
        // open.
        if (resultCode == RESULT_OK && requestCode == 0) {
            finish();
        }
    }

    private void showSelectBankCardDialog() {
        initListData();
        // If the bank list has not arrived yet, the tap does nothing and building is retried on
        // the next tap.
        if (!hasInitData) {
            return;
        }
        // Built once and reused, so the lists it receives stay fixed after the first build.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int option3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (options2 < 0 || options2 >= cards.get(options1).size()) {
                        // Rejects a second-level index outside the bank's card list; this also
                        // covers banks whose card type matched no case and so have an empty list.
                        return;
                    }
                    // options1 indexes banks, cards and bankBeanList alike. For example, a bank
                    // with card type "2" and options2 = 1 shows its name, two spaces, then 信用卡.
                    String tx = bankBeanList.get(options1).getBankname()
                            + "  " + cards.get(options1).get(options2);
                    tvBankCardType.setText(tx);
                    bankCode = bankBeanList.get(options1).getBankcode();
                }
            }).setCancelColor(Color.parseColor("#999999")).setSubmitColor(Color.parseColor("#0076FF")).build();
            pvOptions.setPicker(banks, cards);
        }
        pvOptions.show();
    }

    private void initListData() {
        if (hasInitData) {
            return;
        }
        // The lists are reset before the null check, so an absent bank list leaves them empty and
        // hasInitData false.
        banks = new ArrayList<>();
        cards = new ArrayList<>();
        if (bankBeanList == null) {
            return;
        }
        for (CanBindCardResult.BankBean bankBean : bankBeanList) {
            banks.add(bankBean.getBankname());
            List<String> cls = new ArrayList<>();
            // Card type "0" gives debit only, "1" credit only and "2" both; any other value gives
            // an empty list that the picker guard rejects.
            switch (bankBean.getCardtype()) {
                case "0":
                    cls.add("借记卡");
                    break;
                case "1":
                    cls.add("信用卡");
                    break;
                case "2":
                    cls.add("借记卡");
                    cls.add("信用卡");
                    break;
            }
            cards.add(cls);
        }
        hasInitData = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setDeleteImgVisavle(s);
        // Lengths count the raw field text, separators included. A 1-character name, card text of
        // 18 or more characters and an 18-character ID enable the button, while a 16-character ID
        // disables it.
        if (edtUserName.length() > 0 && edtBankNum.length() > 17
                && (edtUserId.length() == 15 || edtUserId.length() == 18)) {
            btnNextSteap.setEnabled(true);
        } else {
            btnNextSteap.setEnabled(false);
        }
    }

    private void setDeleteImgVisavle(CharSequence s) {
        // Typing happens in the focused field, so only that field's clear icon is updated from s.
        if (edtUserName.hasFocus()) {
            ivDelecteUserName.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        } else if (edtBankNum.hasFocus()) {
            ivDelecteBankNum.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        } else if (edtUserId.hasFocus()) {
            ivDelecteUserId.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests the bindable banks; the answer arrives through setCanBindBankCardlistData.
        getPresenter().loadCanBindCards();
    }

    @Override
    public void setCanBindBankCardlistData(CanBindCardResult canBindCardResult) {
        // Only stores the list; the picker lists are built from it on a later bank-type tap.
        this.bankBeanList = canBindCardResult.getBank();
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard helper and detaches this activity as a text listener before the
        // base class tears down.
        keyboardPatchTips.disable();
        edtUserName.removeTextChangedListener(this);
        edtUserId.removeTextChangedListener(this);
        edtBankNum.removeTextChangedListener(this);
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }
}
