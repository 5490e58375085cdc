/*
 * Phone-number entry screen that chooses between quick login and registration. Typing updates the
 * clear icon and enables the button once the text is eleven characters long. The button checks the
 * format with PhoneUtils and then asks the server whether the number is registered. A registered
 * number goes to the QuickLoginListener; an unregistered one opens RegisterActivity and finishes
 * the host. initViews also shows or hides the third-party login link based on the app flavor and
 * the configuration.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.AppFlavor;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.PhoneUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.activity.RegisterActivity;
import com.fentaren.tips.user.activity.ThirdPartyLoginActivity;
import com.fentaren.tips.user.api.UserApi;

import java.util.HashMap;

public class LoginNoCacheFragment extends BaseMVPFragment implements TextWatcher {
    /**
     * Left null unless setListener is called; a registered number then leads nowhere.
     */
    QuickLoginListener listener;

    @BindView(R.id.btn_quick_login)
    Button btnQucikLogin;
    @BindView(R.id.edt_phn_num)
    EditText edtPhnNum;
    @BindView(R.id.iv_delecte)
    ImageView ivDelecte;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_login_no_cache;
    }

    @Override
    protected void initViews(@NonNull View view) {
        edtPhnNum.addTextChangedListener(this);
        ActivityUtils.showKeyboard(edtPhnNum);

        // The link is visible for the basic flavor or when AppConfig2 enables third-party login,
        // and hidden otherwise.
        if(AppFlavor.isBasicFlavor() || AppConfig2.getInstance().isThirdPartyLoginEnabled()){
            findViewById(R.id.tv_third_party_login).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.tv_third_party_login).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_delecte, R.id.btn_quick_login, R.id.tv_third_party_login})
    public void onViewClicked(View view) {
        // When CallOnceGuard returns true for this id, the click is dropped.
        if(CallOnceGuard.checkOnce(view.getId())){
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_delecte) {
            edtPhnNum.setText("");
        } else if (id == R.id.btn_quick_login) {
            // The format check runs on the trimmed text before any network call; the analytics
            // event is tracked whether or not the number passes.
            if (PhoneUtils.isValidPhone(edtPhnNum.getText().toString().trim())) {
                requestCheckPhone();
            } else {
                showToast(R.string.phn_num_illegalities);
            }
            UmengAnalytics.trackEvent(getContext(),"kjdl");
        } else if (id == R.id.tv_third_party_login) {
            // requireActivity throws if the fragment is not attached, unlike getActivity.
            ThirdPartyLoginActivity.startThirdLoginActicity(requireActivity(), 0);
            UmengAnalytics.trackEvent(getContext(),"sjzh");
        }
    }

    /**
     * Sends the trimmed number with fixed userType and checkType values through the host's
     * subscribe method, so the host must be a BaseMVPActivity. Results arrive in the anonymous
     * ProgressSubscriber: onNext casts the value to HttpResult and handleResponse picks the route,
     * while HTTP errors go to the fragment's handleException.
     */
    private void requestCheckPhone() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", edtPhnNum.getText().toString().trim());
        params.put("userType", "1");
        params.put("checkType", "0");

        ((BaseMVPActivity) requireActivity()).subscribe(ApiClient.getInstance().create(UserApi.class).checkPhone(params),new ProgressSubscriber(getContext(),true,true){
            @Override
            public void onNext(Object o) {
                handleResponse((HttpResult) o);
            }

            @Override
            public void onHttpError(HttpException e) {
                LoginNoCacheFragment.this.handleException(e);
            }

            public void handleResponse(HttpResult response) {
                // The number is read again from the field rather than reused from the request, so
                // the text at reply time is what gets passed on.
                String phnNum = edtPhnNum.getText().toString().trim();
                // A number without an account opens registration and finishes the host. A
                // registered one goes to the quick-login listener.
                if (!response.isRegistered()) {
                    goToRegister(phnNum);
                    // The host is finished after registration starts, so this login screen is not
                    // left behind it.
                    requireActivity().finish();
                } else {
                    notifyQuickLogin(phnNum);
                }
            }
        });
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyQuickLogin(String phnNum) {
        if (listener == null) {
            return;
        }
        listener.switchToQuickLogin(phnNum);
    }

    private void goToRegister(String phoneNum) {
        RegisterActivity.startRegisterActivity(getActivity(), phoneNum);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows for any text, but the button needs exactly 11 characters, so 10 or
        // 12 keep it disabled.
        ivDelecte.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        btnQucikLogin.setEnabled(s.length() == 11);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns this so the call can be chained.
     */
    public LoginNoCacheFragment setListener(QuickLoginListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the addTextChangedListener call in initViews.
        edtPhnNum.removeTextChangedListener(this);
        ActivityUtils.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    public interface QuickLoginListener {
        void switchToQuickLogin(String phoneNum);
    }
}
