/*
 * Shows a two-button toggle above one container and swaps in one of two child fragments created
 * for the same item id. onCreate builds both children from the "itemid" argument, and initViews
 * wires the two TextViews to onClick. switchTab restyles the pair and replaces the container's
 * content. selectedTab holds the current choice, so switchTab reapplies it when the views are
 * built and again each time the fragment becomes visible.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.tips.event.R;

/**
 * 篮球分析分界面
 */
public class BasketballAnalyseFragment extends BaseMVPFragment implements View.OnClickListener {

    private String itemId;
    /**
     * 0 shows analyseFragment and 1 shows pkFragment; switchTab ignores any other value.
     */
    private int selectedTab = 0;
    private TextView basicTab;
    private TextView strengthTab;
    private PbpBBAnalyseFragment analyseFragment;
    private PbpBBPkFragment pkFragment;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_basketball_analyse;
    }

    /**
     * 创建篮球分析界面
     *
     * @param itemId 赛事ID
     * @return 篮球分析界面
     */
    public static BasketballAnalyseFragment newInstance(String itemId) {
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putString("itemid", itemId);
        BasketballAnalyseFragment fragment = new BasketballAnalyseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, neither child is created.
        if (getArguments() != null) {
            setItemId(getArguments().getString("itemid"));
            pkFragment = PbpBBPkFragment.newInstance(itemId);
            analyseFragment = PbpBBAnalyseFragment.newInstance(itemId);
        }
    }

    @Override
    protected void initViews(@NonNull View view) {
        basicTab = (TextView) view.findViewById(R.id.jibenmian);
        basicTab.setOnClickListener(this);
        strengthTab = (TextView) view.findViewById(R.id.shilimian);
        strengthTab.setOnClickListener(this);
        switchTab(selectedTab);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Replaces the container again with the remembered tab and restores its styling on
            // return.
            switchTab(selectedTab);
        }
    }

    private void switchTab(int tabId) {
        // Each case highlights the chosen side with a gray background and the selected color,
        // resets the other side to white, then replaces the single container with the matching
        // child; a tabId other than 0 or 1 changes nothing.
        switch (tabId) {
            case 0:
                basicTab.setBackgroundResource(R.drawable.bg_boder_left_gray);
                basicTab.setTextColor(ContextCompat.getColor(this.requireContext(),
                        R.color.title_odds_sel_color));
                strengthTab.setBackgroundResource(R.drawable.bg_boder_right_white);
                strengthTab.setTextColor(ContextCompat.getColor(this.requireContext(),
                        R.color.title_odds_normal_color));
                // replace swaps out whichever child was there, so only one child sits in
                // R.id.fragment_analyse at a time.
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_analyse, analyseFragment).commit();
                break;

            case 1:
                strengthTab.setBackgroundResource(R.drawable.bg_boder_right_gray);
                strengthTab.setTextColor(ContextCompat.getColor(this.requireContext(),
                        R.color.title_odds_sel_color));
                basicTab.setBackgroundResource(R.drawable.bg_boder_left_white);
                basicTab.setTextColor(ContextCompat.getColor(this.requireContext(),
                        R.color.title_odds_normal_color));
                getChildFragmentManager().beginTransaction().replace(R.id.fragment_analyse, pkFragment).commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Stores the index before switching, so later visibility changes reapply the clicked tab.
        if (v.getId() == R.id.jibenmian) {
            selectedTab = 0;
            switchTab(selectedTab);
        } else if (v.getId() == R.id.shilimian) {
            selectedTab = 1;
            switchTab(selectedTab);
        }
    }
}
