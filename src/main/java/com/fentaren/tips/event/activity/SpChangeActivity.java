/*
 * Shows how one company's odds for one match item changed over time, lets the user switch
 * companies, and reloads the history on each switch. handleIntent reads the odds type, the company
 * names and ids, the current company and the item id from the launching Intent. initViews then
 * builds the company list, the header labels for the type and the detail list, and starts the
 * first load. updateData marks the chosen company, clears the detail adapter and asks
 * MatchOddsPresenter for the history through getUrl. The reply arrives in handleEventData, which
 * fills the adapter or shows the empty view.
 */
package com.fentaren.tips.event.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.EuropanSpChangeDetailAdapter;
import com.fentaren.tips.event.adapter.SpCompanyAdapter;
import com.fentaren.tips.event.contract.MatchOddsContract;
import com.fentaren.tips.event.entity.Odds;
import com.fentaren.tips.event.presenter.MatchOddsPresenter;

import java.util.ArrayList;

public class SpChangeActivity extends BaseMVPActivity<MatchOddsPresenter> implements View.OnClickListener, SpCompanyAdapter.CompanySelectCallback, MatchOddsContract.View2<ArrayList<Odds>> {


    private static final String REFRESH_TIME_KEY = "last_refresh_time";
    private static final String TAG = "SpChangeActivity";

    private SharedPreferences mSharedPreferences;

    private SpCompanyAdapter mSpCompanyAdapter;
    private ListView mCompanyListView;
    private ListView mSpListView;

    /**
     * Activity-side copy of the last non-empty result; handleEventData refills it before handing
     * it to the detail adapter.
     */
    private ArrayList<Odds> mSPData = new ArrayList<>();
    private EuropanSpChangeDetailAdapter mSpDetalAdapter;

    public static final String SP_TYPE = "SP_TYPE";
    public static final String CURRENT_QI = "CURENT_QI";
    public static final String COMPANY_LIST = "COMPANY_LIST";
    public static final String COMPANYID_LIST = "COMPANYID_LIST";
    public static final String COMPANY_NAME = "COMPANY_NAME";
    public static final String ITEM_ID = "ITEM_ID";
    public static final String ISBD = "isbd";

    /**
     * Odds type from SP_TYPE, expected 1 to 4. It picks the title, the header labels and the
     * request code, and any other value falls through to each switch's default.
     */
    private int mType;
    private String mQi;
    private String mId;
    private String mCurrentName;
    /**
     * Company names and ids from the Intent, kept in the same order so that index i of one belongs
     * to index i of the other; updateData and getCIdByName rely on that pairing.
     */
    private ArrayList<String> mCompanyList;
    private ArrayList<String> mCompanyIDList;

    private View emptyView;


    private boolean isbd;




    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sp_change;
    }

    @Override
    protected String title() {
        return getCurrentTitle();
    }

    /**
     * Types 1 to 4 each get their own title. Any other value, including 0 when SP_TYPE was absent
     * from the extras, gets the generic odds title.
     */
    private String getCurrentTitle() {
        String s;
        switch (mType) {
            case 1:
                s = "欧赔详情";
                break;
            case 2:
                s = "亚盘详情";
                break;
            case 3:
                s = "大小详情";
                break;
            case 4:
                s = "凯利详情";
                break;
            default:
                s = "赔率详情";
        }
        return s;
    }

    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        updateData(mCurrentName);
    }

    @Override
    protected View getContentView() {
        return mSpListView;
    }

    @Override
    protected void initViews() {
        mCompanyListView = (ListView) findViewById(R.id.company_list);
        emptyView = findViewById(R.id.empty_view);
        mSpCompanyAdapter = new SpCompanyAdapter(this, this);
        mCompanyListView.setAdapter(mSpCompanyAdapter);
        mSharedPreferences = getPreferences(MODE_PRIVATE);
        mSharedPreferences.getString(REFRESH_TIME_KEY, "");

        mSpListView = (ListView) findViewById(R.id.sp_list);
        mSpDetalAdapter = new EuropanSpChangeDetailAdapter(this, mType);

        handleStickyHeader();

        // The list gets its own copy of the header in addition to the fixed one labelled by
        // handleStickyHeader. Only this copy's time cell is given a click listener.
        View view = handleListHeaderView();
        mSpListView.addHeaderView(view);

        mSpListView.setAdapter(mSpDetalAdapter);

        mSpListView.setDivider(null);
        mSpCompanyAdapter.updateData(mCompanyList);
        updateData(mCurrentName);
    }

    private View handleListHeaderView() {
        // Inflated without a parent, so the ListView supplies the layout params when it adds the
        // view as a header.
        View view = LayoutInflater.from(this).inflate(R.layout.header_eurp_item_detail, null);
        TextView sheng = (TextView) view.findViewById(R.id.sp_sheng);
        TextView ping = (TextView) view.findViewById(R.id.sp_ping);
        TextView fu = (TextView) view.findViewById(R.id.sp_fu);
        TextView returnlv = (TextView) view.findViewById(R.id.sp_returnLv);

        LinearLayout lyShegn = (LinearLayout) view.findViewById(R.id.ly_sheng);
        FrameLayout flChange = (FrameLayout) view.findViewById(R.id.flChangeTime);

        soloveType(sheng, ping, fu, returnlv, mType, lyShegn, flChange);

        // The time cell is looked up by id and may not be in the inflated layout, so onClick is
        // wired only when it was found.
        if (null != flChange) {
            flChange.setOnClickListener(this);
        }
        return view;
    }

    private void handleStickyHeader() {
        // Labels the header views that sit in the activity layout itself, using the same
        // soloveType rules as the list header so that both headers read the same.
        TextView sheng = (TextView) findViewById(R.id.sp_sheng);
        TextView ping = (TextView) findViewById(R.id.sp_ping);
        TextView fu = (TextView) findViewById(R.id.sp_fu);
        TextView returnlv = (TextView) findViewById(R.id.sp_returnLv);

        LinearLayout lyShegn = (LinearLayout) findViewById(R.id.ly_sheng);
        FrameLayout flChange = (FrameLayout) findViewById(R.id.flChangeTime);

        soloveType(sheng, ping, fu, returnlv, mType, lyShegn, flChange);
    }


    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();

        if (null != extras) {

            mCurrentName = extras.getString(COMPANY_NAME);
            mQi = extras.getString(CURRENT_QI);
            mType = extras.getInt(SP_TYPE);
            isbd = extras.getBoolean(ISBD);

            String mCOs = extras.getString(COMPANY_LIST);
            // Names and ids are paired by index. If the id string has fewer entries, the loop
            // throws at the first missing id and the catch keeps the pairs added so far: names
            // "A,B,C" with ids "1,2" give [A, B] and [1, 2].
            String[] companys = mCOs.split(",");
            try {
                String cIds = extras.getString(COMPANYID_LIST);
                String[] companyIdLists = cIds.split(",");
                mCompanyList = new ArrayList<>();
                mCompanyIDList = new ArrayList<>();
                for (int i = 0; i < companys.length; i++) {
                    mCompanyList.add(companys[i]);
                    mCompanyIDList.add(companyIdLists[i]);
                }
            }catch (Exception e){

            }

            mId = extras.getString(ITEM_ID);
        }
    }

    /**
     * Type 1 keeps the return-rate column and makes the third label visible. Types 2 to 4 hide the
     * return-rate column and re-weight the remaining header parts through adjustLayoutParms. Any
     * other type leaves the labels as they were inflated.
     */
    private void soloveType(TextView sheng, TextView ping, TextView fu, TextView returnlv, int mType, LinearLayout lyShegn, FrameLayout flChange) {
        switch (mType) {
            case 1:
                sheng.setText("胜");
                ping.setText("平");
                fu.setText("负");
                fu.setVisibility(View.VISIBLE);

                break;
            case 2:
                sheng.setText("主水");
                ping.setText("盘口");
                fu.setText("客水");
                returnlv.setVisibility(View.GONE);
                adjustLayoutParms(lyShegn, flChange);
                break;
            case 3:
                sheng.setText("大");
                ping.setText("盘口");
                fu.setText("小");
                returnlv.setVisibility(View.GONE);
                adjustLayoutParms(lyShegn, flChange);

                break;
            case 4:
                sheng.setText("胜");
                ping.setText("平");
                fu.setText("负");
                returnlv.setVisibility(View.GONE);
                adjustLayoutParms(lyShegn, flChange);
                break;
        }
    }

    private void adjustLayoutParms(LinearLayout lyShegn, FrameLayout flChange) {
        // Zero width with weights of 2.1 and 1 divides the space these two views get in a ratio of
        // 2.1 to 1, so they also fill the room left by the hidden return-rate column.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.1f);
        lyShegn.setLayoutParams(lp);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        flChange.setLayoutParams(lp1);
    }

    private void loadData(String cid) {
        getUrl(mType, cid);
    }


    private void getUrl(int type, String cid) {
        // mQi and the local isbd copy are read here but take no part in the request.
        String now = mQi;
        String odds = "";
        String mId = this.mId;
        String finalAddr = "";
        // With mId "12_345" and cid "7", the id becomes "345" and finalAddr becomes "345_7". With
        // mId "345", both stay as built here: "345" and "345_7". Only the first underscore splits,
        // so "a_b_c" keeps "b_c".
        finalAddr = this.mId + "_" + cid;

        // for ids of the form "prefix_id" only the part after the first underscore is used
        if (this.mId.contains("_")) {
            mId = this.mId.substring(this.mId.indexOf("_") + 1, this.mId.length());
            finalAddr = mId + "_" + cid;
        }

        boolean isbd = this.isbd;


        final String CL = "OP";
        final String AB = "YZ";
        final String BC = "DX";
        final String CK = "KL";

        // Each of types 1 to 4 maps to its own request code; any other type sends an empty code.
        switch (type) {
            case 1:
                odds = CL;
                break;
            case 2:
                odds = AB;
                break;
            case 3:
                odds = BC;
                break;
            case 4:
                odds = CK;
                break;
        }




        // The trimmed id and the id_company string both go to the presenter, whose reply comes
        // back through handleEventData.
        getPresenter().fetchOddsHistory(odds, mId, finalAddr);
    }

    @Override
    protected MatchOddsPresenter createPresenter() {
        // The view is attached before the presenter is returned, so results can be delivered to
        // this activity.
        MatchOddsPresenter matchOddsPresenter = new MatchOddsPresenter();
        matchOddsPresenter.attachView(this);
        return matchOddsPresenter;
    }

    /**
     * An index of -1 from indexOf for an unknown name, or any index past the end of the id list,
     * throws and falls back to the id "1".
     */
    private String getCIdByName(int indexOf) {
        try {
            return mCompanyIDList.get(indexOf);
        } catch (Exception e) {
            return "1";
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the list header's time cell is registered with this listener, so this branch is the
        // only one reached.
        if (id == R.id.flChangeTime) {
            mSpDetalAdapter.changTime();
        }
    }

    @Override
    public void companySelCallBack(String name) {
        // Selecting the company that is already shown does nothing, which avoids a repeat request.
        if (mCurrentName.equals(name)) return;
        mCurrentName = name;
        updateData(name);
    }

    /**
     * The selection is marked and the old rows are cleared before the fetch, so the list stays
     * empty until the reply arrives. For a name not in mCompanyList, indexOf gives -1 and
     * getCIdByName returns "1".
     */
    private void updateData(String name) {
        mSpCompanyAdapter.updateSelName(name);
        mCompanyListView.setSelection(mCompanyList.indexOf(name));
        mSpDetalAdapter.clearData();
        loadData(getCIdByName(mCompanyList.indexOf(name)));
    }


    @Override
    public void handleEventData(ArrayList<Odds> eventData) {
        // A non-empty result replaces the rows. A null or empty result leaves the adapter as
        // updateData cleared it and shows the empty view instead.
        if (null != eventData && eventData.size() > 0) {
            mSPData.clear();
            mSPData.addAll(eventData);
            mSpDetalAdapter.updateData(mSPData);
        }
        if(null == eventData || eventData.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }
}
