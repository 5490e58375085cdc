/*
 * Test screen for the presenter pattern. Tapping the button asks the MVPTestPresenter to load city
 * information, and the presenter answers through handleCityInfoResult, which prints the result's
 * toString into the result label. The activity holds no data of its own, and all loading goes
 * through getPresenter().
 */
package com.fentaren.tips.android.activity;

import android.view.View;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.entity.CityInfo;
import com.fentaren.tips.android.R;
import com.fentaren.tips.android.contract.MVPTestContract;
import com.fentaren.tips.android.presenter.MVPTestPresenter;

public class MVPTestActivity extends BaseMVPActivity<MVPTestPresenter> implements MVPTestContract.View2 {

    private TextView tvResult;

    @Override
    protected boolean useTintStatusBar() {
        return false;
    }

    @Override
    protected CharSequence title() {
        return "MVP测试";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mvptest;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.mvp_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadCityInfo();
            }
        });
        // tvResult is bound after the listener is set, which works because no click can be handled
        // before initViews returns.
        tvResult = (TextView) findViewById(R.id.mvp_result);
    }

    @Override
    public void handleCityInfoResult(CityInfo info) {
        tvResult.setText(info.toString());
    }
}
