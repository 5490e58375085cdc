/*
 * Screen shown after a third-party sign-in that collects a phone number for that account.
 * startThirdBindPhoneActicity packs the account map, platform and platform name into extras, and
 * handleIntent reads them back. initViews greets the user with the map's name entry and watches
 * the phone field. A valid number goes to the presenter's checkBindStatus, and the View2 callbacks
 * move on to login or registration, carrying the same platform data forward, or show a message.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.KeyboardPatch;
import com.fentaren.common.utils.PhoneUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.contract.ThirdBindPhoneContract;
import com.fentaren.tips.user.presenter.ThirdBindPhonePresenter;

import java.io.Serializable;
import java.util.Map;

/**
 * 第三方登录:绑定手机
 */

public class ThirdBindPhoneActicity extends BaseMVPActivity<ThirdBindPhonePresenter> implements TextWatcher, ThirdBindPhoneContract.View2 {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_phn_num)
    EditText edtPhnNum;
    @BindView(R.id.iv_delecte)
    ImageView ivDelecte;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Created and enabled in initViews and disabled in onDestroy.
     */
    KeyboardPatch keyboardPatchTips;

    /**
     * Third-party account fields from the DATA extra; this must be non-null when initViews reads
     * its name entry.
     */
    Map<String, String> datas;


    String plateform;
    String plateName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_third_bind_phone;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Unchecked cast; the extra keys must match those written by startThirdBindPhoneActicity.
        datas = (Map<String, String>) intent.getSerializableExtra("DATA");
        plateform = intent.getStringExtra("PLATEFORM");
        plateName = intent.getStringExtra("PLATEFORM_NAME");
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected void initViews() {
        keyboardPatchTips = new KeyboardPatch(this, findViewById(R.id.scv_root));
        keyboardPatchTips.enable();
        edtPhnNum.addTextChangedListener(this);
        String welcome = getString(R.string.hello);
        // Uses string concatenation, so a missing name key appends the text null.
        welcome += datas.get("name");
        tvName.setText(welcome);
        ActivityUtils.showKeyboard(edtPhnNum);
    }

    /**
     * @param context  上下文
     * @param data     第三方账号所携带的信息
     * @param plateform 第三方平台
     */
    public static void startThirdBindPhoneActicity(Activity context, Map<String, String> data, String plateform, String plateName) {
        Intent intent = new Intent(context, ThirdBindPhoneActicity.class);
        // The map is cast to Serializable, so callers must pass a serializable Map implementation
        // such as HashMap, or the cast throws ClassCastException.
        intent.putExtra("DATA", (Serializable) data);
        intent.putExtra("PLATEFORM", plateform);
        intent.putExtra("PLATEFORM_NAME", plateName);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_delecte, R.id.btn_sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Returns early when CallOnceGuard.checkOnce reports true for this id.
        if (CallOnceGuard.checkOnce(id)) return;

        if (id == R.id.iv_delecte) {
            edtPhnNum.setText("");
        } else if (id == R.id.btn_sure) {
            // The input is trimmed before both the validity check and the presenter call.
            if (PhoneUtils.isValidPhone(edtPhnNum.getText().toString().trim())) {
                getPresenter().checkBindStatus(edtPhnNum.getText().toString().trim(), plateform,plateName);
            } else
                showToast(R.string.phn_num_illegalities);
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 点击事件处理结束,  接口接口处理开始
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length counts untrimmed characters. For example, 10 digits keeps the button disabled and
        // 11 enables it, but 10 digits plus a space also enables it, which leaves the trimmed
        // check in onViewClicked to decide.
        ivDelecte.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        btnSure.setEnabled(s.length() == 11);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void handlNoBind(String phnNum) {
        // Shows the toast first, then passes the phone number, platform, platform name and account
        // map to LoginActivity with its flag set to true.
        showToast(getString(R.string.third_login_auto_bind_after_login));
        LoginActivity.startLoginActivityFromThirdLogin(this, true, phnNum, plateform,plateName, datas);
    }

    @Override
    public void handlNoRegister(String phnNum) {
        // The same phone number, platform data and account map are passed to RegisterActivity.
        RegisterActivity.startRegisterActivityFromThirdLogin(this, phnNum, plateform, plateName,datas);
    }

    @Override
    public void handlHasBind(String phnNum) {
        // Shows the received string itself as the toast text.
        showToast(phnNum);
    }

    @Override
    protected void onDestroy() {
        // keyboardPatchTips is created in initViews, so this assumes initViews ran; all cleanup
        // runs before super.onDestroy().
        keyboardPatchTips.disable();
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        edtPhnNum.removeTextChangedListener(this);
        super.onDestroy();
    }
}
