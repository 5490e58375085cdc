/*
 * Edits the user's nickname, pre-filled from the "oldNickName" extra and saved from the toolbar's
 * save menu item. A save rejects names shorter than four characters after trimming, then sends the
 * old and new names to modifyNickname. On success it updates the stored current user, if there is
 * one, and returns the new name to the caller as the "newNickName" extra. A text watcher shows the
 * clear icon only while the field has text.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;

import java.util.HashMap;
import java.util.Map;

public class ChangeNickNameActivity extends BaseMVPActivity implements TextWatcher {
    public static final String OLD_NICK_NAME = "oldNickName";

    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.iv_delecte)
    ImageView ivDelete;
    /**
     * Set in handleIntent before initViews uses it; initViews calls length() on it, so the
     * launcher must pass a non-null name.
     */
    String oldNickName;
    /**
     * Kept as a field because the request parameters and the success handler both read the value
     * computed at save time.
     */
    String newNickName;

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chang_nick_name;
    }


    @Override
    protected int getMenuRes() {
        return R.menu.menu_save;
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem item, int itemId) {
        // Only the save item is handled here and reported as consumed by returning true; any other
        // item goes to the base class.
        if (itemId == R.id.save) {
            saveNewNickName();
            return true;
        }
        return super.onMenuItemSelected(item, itemId);
    }

    private void saveNewNickName() {
        newNickName = edtNickname.getText().toString().trim();
        // The check runs after trimming: " abc " becomes "abc" (length 3) and is rejected, while
        // "ab c" has length 4 and is sent.
        if (newNickName.length() < 4) {
            showToast("昵称最少有4个字符");
            return;
        }
        subscribe(ApiClient.getInstance().create(UserApi.class).modifyNickname(getNewNickNameParams()), new ProgressSubscriber(getContext(), true, true) {
            @Override
            public void onNext(Object t) {
                handleResult((HttpResult) t);
            }

            @Override
            public void onHttpError(HttpException e) {
                ChangeNickNameActivity.this.handleException(e);
            }

            public void handleResult(HttpResult result) {

                if (result.isSuccess()) {
                    ToastUtils.showTipToast(ToastUtils.TYPE_SUCCESS, "修改成功");
                    // The local account is updated only after the server reports success; when
                    // there is no current user, the result is still returned.
                    UserAccount userAccount = UserDbHelper.getCurrentUser();
                    if (userAccount != null) {
                        userAccount.setNickname(newNickName);
                        UserDbHelper.saveUserAccount(userAccount);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("newNickName", newNickName);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.user_change_nickname);
    }

    @Override
    protected void initViews() {
        edtNickname.setText(oldNickName);
        // Places the cursor after the pre-filled name.
        edtNickname.setSelection(oldNickName.length());
        edtNickname.addTextChangedListener(this);
        ActivityUtils.showKeyboard(edtNickname);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        oldNickName = intent.getStringExtra(OLD_NICK_NAME);
    }


    public static void startChangeNickName(Activity activity, String nickName, int requestCode) {
        Intent intent = new Intent(activity, ChangeNickNameActivity.class);
        intent.putExtra(OLD_NICK_NAME, nickName);
        activity.startActivityForResult(intent, requestCode);
    }


    @OnClick(R.id.iv_delecte)
    public void onViewClicked() {
        edtNickname.setText("");

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // There is only one watched field, so s is always the nickname text here.
        ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public Map<String, String> getNewNickNameParams() {
        Map<String, String> params = new HashMap<>();
        // The server receives the names themselves under the keys "oldNickId" and "newNickId".
        params.put("oldNickId", oldNickName);
        params.put("newNickId", newNickName);
        return params;
    }

    @Override
    protected void onDestroy() {
        // Detaches the watcher before the base destroy so it no longer calls into this activity.
        edtNickname.removeTextChangedListener(this);
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }
}
