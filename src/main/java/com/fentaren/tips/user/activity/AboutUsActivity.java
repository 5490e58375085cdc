/*
 * Shows the About screen with the service phone and the app version, and a tap on the phone row
 * hands the number to UrlOpenUtils. initViews fills the views and then calls initDebugMode, which
 * gives the logo two hidden gestures: a multi-tap and a long press. Both gestures reach
 * openDebugMode only in debug builds, where it shows a toast and routes to "/app/debug" through
 * ARouter.
 */
package com.fentaren.tips.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.listener.MultiClickListener;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.LongPressUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.UrlOpenUtils;
import com.fentaren.tips.user.R;

public class AboutUsActivity extends BaseActivity {

    /**
     * Hold duration given to LongPressUtils for the logo long press.
     */
    private static final long LONG_CLICK = 6000;

    public static void startActivity(Context context){
        Intent intent = new Intent(context, AboutUsActivity.class);
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.about_us);
    }

    @Override
    protected void initViews() {
        TextView servicePhoneView = findViewById(R.id.tv_service_phone);
        TextView versionView = findViewById(R.id.tv_app_version);

        String servicePhone = AppConfig2.getInstance().getFormattedServicePhone();
        // An empty phone hides the row, but its text is still set, with the empty value formatted
        // into the string.
        servicePhoneView.setVisibility(TextUtils.isEmpty(servicePhone)? View.GONE:View.VISIBLE);
        servicePhoneView.setText(String.format(getString(R.string.service_phone), servicePhone));
        versionView.setText(AppUtils.getVersionName(this));
        servicePhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CallOnceGuard returns true for this view id, the tap ends without opening
                // anything.
                if(CallOnceGuard.checkOnce(v.getId())){
                    return;
                }
                // The raw phone is read again at tap time, rather than the formatted text shown in
                // the row.
                String phone = AppConfig2.getInstance().getServicePhone();
                UrlOpenUtils.openUrl(getContext(), phone);
            }
        });
        // 开启调试模式
        initDebugMode();
    }

    private void initDebugMode() {
        ImageView logoView = findViewById(R.id.iv_logo);
        // 连续点击开启调试模式
        logoView.setOnClickListener(new MultiClickListener(5, 600, 1500) {
            // The build check sits inside each callback, so release builds still install both
            // listeners, but the listeners do nothing there.
            @Override
            protected void onMultiClick(View v) {
                // 非debug包不运行开启调试模式
                if(!BuildConfigHelper.isDebugBuild()){
                    return;
                }
                openDebugMode();
            }
        });
        // 长点击开启调试模式
        LongPressUtils.bindLongPress(logoView, LONG_CLICK, new Runnable() {
            @Override
            public void run() {
                // 非debug包不运行开启调试模式
                if(!BuildConfigHelper.isDebugBuild()){
                    return;
                }
                openDebugMode();
            }
        });
    }

    private void openDebugMode(){
        ToastUtils.showToast("恭喜您打开调试模式");
        ARouter.getInstance().build("/app/debug").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }
}
