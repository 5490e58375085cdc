/*
 * Debug screen that shows build and channel details and lets a tester flip runtime flags, switch
 * the API domain set and open any URL. initViews fills the labels and seeds both switches from
 * current state. It binds this activity as the click and checked-change listener, so onClick and
 * onCheckedChanged route every action. Toggling review state posts an action that MainActivity
 * answers by rebuilding its tabs. The domain button stores a new DomainConfig and logs out, and
 * the URL field keeps the last opened address in preferences across visits.
 */
package com.fentaren.tips.android.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kyleduo.switchbutton.SwitchButton;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.entity.DomainConfig;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.PreferenceUtils;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.UrlUtil;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.android.R;
import com.fentaren.tips.user.utils.AccountUtils;

@Route(path = "/app/debug")
public class DebugActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RadioGroup rgSwtchDomain;
    private EditText edtUrl;

    @Override
    protected CharSequence title() {
        // The title tag reflects the build type, so a Release build that reaches this screen says
        // so explicitly.
        return StringUtils.format("调试模式(%s)", BuildConfigHelper.isDebugBuild() ? "Debug" : "Release");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.debug_releasetime)).setText(StringUtils.format("打包时间：%s", BuildConfigHelper.getBuildTime()));
        ((TextView) findViewById(R.id.debug_applicationid)).setText(StringUtils.format("ApplicationId：%s", getPackageName()));
        ((TextView) findViewById(R.id.debug_current_domain)).setText(StringUtils.format("当前域名：%s", AppConfig2.getInstance().getApiUrl()));
        ((TextView) findViewById(R.id.debug_version_name)).setText(StringUtils.format("版本名称：V%s", BuildConfigHelper.getVersionName()));
        ((TextView) findViewById(R.id.debug_version_code)).setText(StringUtils.format("版本号：%d", BuildConfigHelper.getVersionCode()));
        ((TextView) findViewById(R.id.debug_source)).setText(StringUtils.format("source：%s", ChannelUtils.getSourceId()));
        ((TextView) findViewById(R.id.debug_channel)).setText(StringUtils.format("渠道：%s", ChannelUtils.getChannelName()));
        SwitchButton sbReview = (SwitchButton) findViewById(R.id.debug_sb_review);
        // Each switch gets its initial state before its listener is attached, so seeding it does
        // not run onCheckedChanged and re-post the review action.
        sbReview.setChecked(AppConfig2.getInstance().isReviewState());
        sbReview.setOnCheckedChangeListener(this);
        SwitchButton sb = (SwitchButton) findViewById(R.id.debug_sb_debug);
        sb.setChecked(BaseApplication.isDebugModel());
        sb.setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.debug_rb_domain_online)).setText(StringUtils.format("生产环境(%s)", "https://api.company.example"));
        ((RadioButton) findViewById(R.id.debug_rb_domain_test1)).setText(StringUtils.format("测试环境(%s)", "http://121.testhost.example"));
        rgSwtchDomain = (RadioGroup) findViewById(R.id.debug_rg_switch_domain);
        // The test option is preselected every time the screen opens, whatever domain is currently
        // in use.
        rgSwtchDomain.check(R.id.debug_rb_domain_test1);
        edtUrl = (EditText) findViewById(R.id.debug_edt_url);
        edtUrl.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Enter triggers, so one press opens the URL once rather than
                // on both down and up. Returning true consumes that event, and every other key
                // falls through to the EditText.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    startOpenUrl();
                    return true;
                }
                return false;
            }
        });
        // Restores the URL that startOpenUrl saved on its last open, or a bare scheme prefix the
        // first time.
        String lastUrl = PreferenceUtils.getInstance().getString("debug_url_test", "http://");
        edtUrl.setText(lastUrl);
        // Puts the cursor after the restored text so typing appends to it.
        edtUrl.setSelection(edtUrl.length());
        findViewById(R.id.debug_btn_switch_domain).setOnClickListener(this);
        findViewById(R.id.debug_btn_open_url).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and is given the application object rather than this
        // activity.
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.debug_btn_switch_domain:
                changeDomain();
                break;
            case R.id.debug_btn_open_url:
                startOpenUrl();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.debug_sb_review:
                AppConfig2.getInstance().setReviewState(isChecked);
                // MainActivity listens for this action and calls loadData, so its tabs are rebuilt
                // under the new review state.
                EventBusUtils.postAction("com.tips.action.update_review");
                ToastUtils.showToast("审核" + (isChecked ? "通过" : "未通过"));
                break;
            case R.id.debug_sb_debug:
                // The one switch updates three separate holders of the debug flag, and each must
                // be set because nothing here links them.
                BaseApplication.setDebugModel(isChecked);
                Logger.getInstance().setDebugEnabled(isChecked);
                ApiClient.getInstance().setDebugEnabled(isChecked);
                ToastUtils.showToast("调试模式" + (isChecked ? "开启" : "关闭"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        ActivityUtils.hideKeyboard(this);
        super.onBackClick();
    }

    private void changeDomain() {
        DomainConfig config = new DomainConfig();
        // getCheckedRadioButtonId returns -1 when nothing is checked. In that case neither branch
        // runs and the config carries only the two URLs set below.
        int id = rgSwtchDomain.getCheckedRadioButtonId();
        if (id == R.id.debug_rb_domain_online) {
            config.setApiUrl("https://api.company.example");
            config.setStaticFileUrl("https://win.company.example/");
            config.setDynamicFileUrl("https://file.company.example/");
        } else if (id == R.id.debug_rb_domain_test1) {
            config.setApiUrl("http://121.testhost.example");
            config.setStaticFileUrl("http://staticfile.gs.company.example/");
            config.setDynamicFileUrl("http://staticfile.gs.company.example/");
        }
        // These two URLs are the same for both environments.
        config.setLoFileUrl("https://lo.company.example/");
        config.setZlkFileUrl("https://zlk.company.example/");
        AppConfig2.getInstance().setDomainConfig(config);
        // The new config is only stored, and the toast asks for a restart for it to take effect.
        // The account is logged out straight after.
        ToastUtils.showToast("域名配置已经更新，请重启程序完成配置。");
        AccountUtils.logout(getContext(), false, true);
    }

    private void startOpenUrl() {
        ActivityUtils.showKeyboard(edtUrl);
        // The text is read 100 ms later from the view's message queue, after the keyboard request
        // above, rather than inline.
        edtUrl.postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = edtUrl.getText().toString().trim();
                // Blank input only shows a prompt, and nothing is saved or opened.
                if (UrlUtil.isEmpty(url)) {
                    ToastUtils.showToast("请输入要打开的Url");
                } else {
                    String openUrl = UrlUtil.normalizeUrl(url);
                    // The normalized form, not the raw text, is what gets saved, so it is what the
                    // field shows next time.
                    PreferenceUtils.getInstance().putString("debug_url_test", openUrl);
                    Logger.log(TAG, "要打开的Url：" + openUrl);
                    ShareNavigator.openLinkWithTitle("测试", openUrl);
                }
            }
        }, 100);
    }
}
