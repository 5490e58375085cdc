/*
 * The plan detail arrives as a Serializable argument through Factory and is read in onCreate;
 * onCreateView finds the row container and draws. showNumbers is the one drawing path, run from
 * onCreateView and from updateDetail, and it returns early until both the view and a detail exist,
 * so an update before the view exists is drawn when onCreateView runs.
 */
package com.fentaren.tips.digital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.tips.digital.R;
import com.fentaren.tips.digital.entity.DigitalRecommendDetail;

import java.util.List;

/**
 * The numbers of a digital plan, one row per play: the play and its numbers once the server shows
 * them (bought or free), else the play with the hint that paying shows them.
 */
public class DigitalRecommendNumFragment extends Fragment {

    /**
     * Shared stateless factory; create puts the detail in a new argument bundle.
     */
    public static final Factory FACTORY = new Factory();

    private static final String KEY_DETAIL = "recommend_detail";

    private DigitalRecommendDetail detail;
    private LinearLayout llNumbers;

    /**
     * Makes the fragment for a plan's detail.
     */
    public static class Factory {
        public DigitalRecommendNumFragment create(DigitalRecommendDetail detail) {
            Bundle args = new Bundle();
            args.putSerializable(KEY_DETAIL, detail);
            DigitalRecommendNumFragment fragment = new DigitalRecommendNumFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            detail = (DigitalRecommendDetail) getArguments().getSerializable(KEY_DETAIL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_digital_recommend_num, container, false);
        llNumbers = view.findViewById(R.id.ll_numbers);
        showNumbers();
        return view;
    }

    /**
     * Shows a newer detail of the same plan, e.g. after it was bought.
     */
    public void updateDetail(DigitalRecommendDetail detail) {
        this.detail = detail;
        if (getArguments() != null) {
            // Writing the new detail back into the arguments makes a recreated fragment read it in
            // onCreate instead of the old one.
            getArguments().putSerializable(KEY_DETAIL, detail);
        }
        showNumbers();
    }

    private void showNumbers() {
        if (llNumbers == null || detail == null) {
            return;
        }
        // Old rows are cleared first, so repeated calls replace the list instead of adding to it.
        llNumbers.removeAllViews();
        List<DigitalRecommendDetail.DigitalGameInfoResp> games = detail.getDigitalRecommendDetail();
        if (games == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DigitalRecommendDetail.DigitalGameInfoResp game : games) {
            View row = inflater.inflate(R.layout.layout_item_digital_recommend_num, llNumbers, false);
            ((TextView) row.findViewById(R.id.tv_play_type)).setText(game.getPlayType());
            // An empty or null code counts as not shown, and the row gets the locked hint instead.
            boolean shown = !TextUtils.isEmpty(game.getCode());
            TextView tvCode = row.findViewById(R.id.tv_code);
            // Commas become spaces: "01,05,12" shows as "01 05 12".
            tvCode.setText(shown ? game.getCode().replace(",", " ") : getString(R.string.digital_num_locked));
            llNumbers.addView(row);
        }
    }
}
