/*
 * Shows how one kind of odds changed for a match, one company at a time. getStartIntent packs the
 * company list, item id, show type and starting position. initViews reads them, fills the company
 * list and sets the column headers, then selects the starting company by calling onItemClick
 * itself. Each company change reloads through loadData, which maps the show type to a request code
 * for MatchOddsPresenter; handleEventData then fills the rows or shows the empty view. onResume
 * and onPause time each visit for analytics.
 */
package com.fentaren.tips.event.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.PbpBBOddsCompanyAdapter;
import com.fentaren.tips.event.adapter.PbpBBOddsDetailAdapter;
import com.fentaren.tips.event.contract.MatchOddsContract;
import com.fentaren.tips.event.entity.PbpBBOddsCompany;
import com.fentaren.tips.event.entity.PbpBBOddsData;
import com.fentaren.tips.event.presenter.MatchOddsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PbpBBOddsDetailActivity extends BaseMVPActivity<MatchOddsPresenter>
        implements View.OnClickListener,
        AdapterView.OnItemClickListener, MatchOddsContract.View2<List<PbpBBOddsData>> {
    private static final String PARAM_COMPANY = "PARAM_COMPANY";
    private static final String PARAM_ITEM_ID = "PARAM_ITEM_ID";
    /**
     * Show type 0, 1 or 2 selects the title, the column headers and the request code together; any
     * other value reaches a default branch.
     */
    private static final String PARAM_SHOW_TYPE = "PARAM_SHOW_TYPE";
    private static final String PARAM_SELECTED_POS = "PARAM_SELECTED_POS";
    private TextView mCompanyName;
    private ListView mNameList;
    private TextView mUpdate;
    private ListView mSpList;
    private FrameLayout mHint;
    private LinearLayout mTitleMain;
    private View emptyView;
    private PbpBBOddsDetailAdapter mSpAdapter;
    private PbpBBOddsCompanyAdapter mCompanyAdapter;
    private String mItemId;
    private int mShowType;
    /**
     * Visit start in milliseconds, or 0 when no visit is being timed.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pbp_bbodds_detail;
    }


    public static Intent getStartIntent(Context context, ArrayList<PbpBBOddsCompany> companies, String itemId, int showType, int selectedPos) {
        Intent intent = new Intent(context, PbpBBOddsDetailActivity.class);
        intent.putExtra(PARAM_COMPANY, companies);
        intent.putExtra(PARAM_ITEM_ID, itemId);
        intent.putExtra(PARAM_SHOW_TYPE, showType);
        intent.putExtra(PARAM_SELECTED_POS, selectedPos);
        return intent;
    }

    @Override
    protected String title() {
        return getCurrentTitle();
    }

    private String getCurrentTitle() {
        String title;
        switch (mShowType) {
            case 0:
                title = "让分详情";
                break;
            case 1:
                title = "大小分详情";
                break;
            case 2:
                title = "胜负详情";
                break;
            default:
                title = "赔率详情";
                break;
        }
        return title;
    }

    @Override
    protected void initViews() {
        emptyView = findViewById(R.id.empty_view);
        mHint = (FrameLayout) findViewById(R.id.spchange_hint);
        mTitleMain = (LinearLayout) findViewById(R.id.odd_item_title_main);

        mCompanyName = (TextView) findViewById(R.id.company_name);
        mNameList = (ListView) findViewById(R.id.company_list);
        mUpdate = (TextView) findViewById(R.id.update_time);

        mSpList = (ListView) findViewById(R.id.sp_list);
        mSpList.setDivider(null);
        mSpList.setDividerHeight(0);

        UmengAnalytics.setActivityDurationTrack(false);

        ArrayList<PbpBBOddsCompany> companies = getIntent().getParcelableArrayListExtra(PARAM_COMPANY);
        mItemId = getIntent().getStringExtra(PARAM_ITEM_ID);
        mShowType = getIntent().getIntExtra(PARAM_SHOW_TYPE, 0);
        int selectedPos = getIntent().getIntExtra(PARAM_SELECTED_POS, 0);
        if (companies != null) {
            mCompanyAdapter = new PbpBBOddsCompanyAdapter(getLayoutInflater());
            mCompanyAdapter.updateData(companies);
            mNameList.setAdapter(mCompanyAdapter);
            mNameList.setOnItemClickListener(this);
            // With an empty list the company name is blank.
            mCompanyName.setText(companies.size() > 0 ? companies.get(0).getName() : "");
        } else {
            // A missing company list aborts setup, so callers must always pass one.
            throw new IllegalArgumentException("未传入赔率公司信息");
        }

        mSpAdapter = new PbpBBOddsDetailAdapter(getLayoutInflater());
        mSpAdapter.setShowType(mShowType);
        mSpList.setAdapter(mSpAdapter);

        TextView tvType1 = ((TextView) findViewById(R.id.sp_type_1));
        TextView tvType2 = ((TextView) findViewById(R.id.sp_type_2));
        TextView tvType3 = ((TextView) findViewById(R.id.sp_type_3));
        switch (mShowType) {
            case 0:
                tvType1.setText("客胜");
                tvType2.setText("主让分");
                tvType3.setText("主胜");
                break;
            case 1:
                tvType1.setText("大分");
                tvType2.setText("总分");
                tvType3.setText("小分");
                break;
            case 2:
                tvType1.setText("客胜");
                tvType2.setText("主胜");
                tvType3.setVisibility(View.GONE);
                break;
            // An unknown show type stops setup here, so no company is selected, nothing loads and
            // the update label gets no listener.
            default:
                showToast("未知类型");
                return;
        }
        mNameList.setSelection(selectedPos);
        //手动触发Item点击事件
        onItemClick(mNameList, null, selectedPos, selectedPos);
        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpAdapter.reverseData();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the company that is already selected does nothing, which avoids a duplicate
        // request.
        if (mCompanyAdapter.getSelectedPos() == position) {
            return;
        }
        mCompanyAdapter.setSelectedPos(position);
        PbpBBOddsCompany company = mCompanyAdapter.getSelectedData();
        mCompanyName.setText(company.getName());
        loadData();
        mCompanyAdapter.notifyDataSetChanged();
    }


    @Override
    protected MatchOddsPresenter createPresenter() {
        MatchOddsPresenter presenter = new MatchOddsPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected View getContentView() {
        return mSpList;
    }


    @Override
    protected void loadData() {
        // Clearing first keeps the previous company's rows off screen while the new request runs.
        mSpAdapter.clearData();
        String companyId = mCompanyAdapter.getSelectedData().getId();
        String type;
        switch (mShowType) {
            case 0:
                type = "yz";
                break;
            case 1:
                type = "dx";
                break;
            case 2:
                type = "ou";
                break;
            default:
                showToast("未知类型");
                return;
        }
        // The request codes match the path segments of the URL helpers below: "yz" for type 0,
        // "dx" for 1 and "ou" for 2.
        getPresenter().fetchOdds(type, mItemId, companyId);
    }

    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        // A retry reloads the company that is currently selected.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
        UmengAnalytics.trackPageStart("peilvbianhua_fangwenshijian");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause with no timing in progress reports nothing.
        if (startTime != 0) {
            endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            // Resetting to 0 stops a later pause from reporting the same visit again.
            startTime = 0;
            HashMap<String, String> map = new HashMap<>();
            map.put("peilvbianhua", "赔率变化时长");
            // Example: a resume at 10000 ms and a pause at 13500 ms report 3500 as the event
            // value.
            UmengAnalytics.trackEventValueMap(this, "peilvbianhua_fangwenshijian", map, (int) costTime);
            UmengAnalytics.trackPageEnd("peilvbianhua_fangwenshijian");
        }
    }

    public String getUrlPbpBBOddsDetailDXFUrl(String itemId, String eid) {
        // Example: itemId "123" and eid "9" give "/lqzlk/data/mobile/detail/dx/123_9.xml".
        return String.format("/lqzlk/data/mobile/detail/dx/%s_%s.xml", itemId, eid);
    }

    public String getUrlPbpBBOddsDetailRFUrl(String itemId, String eid) {
        return String.format("/lqzlk/data/mobile/detail/yz/%s_%s.xml", itemId, eid);
    }

    public String getUrlPbpBBOddsDetailSFUrl(String itemId, String eid) {
        return String.format("/lqzlk/data/mobile/detail/ou/%s_%s.xml", itemId, eid);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleEventData(List<PbpBBOddsData> result) {
        mSpAdapter.updateData(result, false);
        // A null or empty list shows the empty view; the adapter receives the list in every case.
        if (result == null || result.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleException(HttpException exception) {
        super.handleException(exception);
    }


}
