/*
 * Drives one lottery's trend chart. The chart widget is chosen from the gid when the views are
 * made, and the first load starts when the page is first shown. loadData and setPlayType ask the
 * presenter for the chart file of the current play, whose path comes from the play index; the
 * reply returns through showTrend or handleException. playType is the shared state: it selects the
 * path, and replies for any other index are ignored. The hosting activity reads the play menus,
 * switches plays, opens the settings dialog and restores portrait through the public methods.
 */
package com.fentaren.tips.tools.fragment;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.LotteryType;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.contract.TrendChartContract;
import com.fentaren.tips.tools.entity.TrendData;
import com.fentaren.tips.tools.presenter.TrendChartPresenter;
import com.fentaren.tips.tools.widget.trend.BaseTrendChart;
import com.fentaren.tips.tools.widget.trend.DigitTrendChart;
import com.fentaren.tips.tools.widget.trend.TrendChart;
import com.fentaren.tips.tools.widget.trend.TrendChartView;

import java.util.ArrayList;

/**
 * The trend chart of one lottery, the content of every BaseTrendChartActivity: the chart file of
 * the chosen play, the play menu of the toolbar, the settings of what the chart shows and a
 * landscape view. 双色球 and 大乐透 have one play on a red and blue chart; 福彩3D and 排列三 have
 * 直选 and 组选 on a digit chart.
 */
public class BaseTrendChartFragment extends BaseMVPFragment<TrendChartPresenter> implements TrendChartContract.TrendView {

    /**
     * Menu titles and file paths are parallel arrays: the play index picks from both, so each pair
     * must keep the same order and length.
     */
    private static final String[] BALL_PLAY_MENUS = {"基本走势"};
    private static final String[] BALL_PLAY_PATHS = {"base"};
    private static final String[] DIGIT_PLAY_MENUS = {"直选走势", "组选走势"};
    private static final String[] DIGIT_PLAY_PATHS = {"zhixuan", "zuxuan"};

    /**
     * Index into the lottery's menus and paths; set from the arguments, then by setPlayType.
     */
    private int playType;
    /**
     * Set before the load starts, so only the first showing of the page loads; later loads come
     * from setPlayType.
     */
    private boolean dataLoaded;
    /**
     * Both settings start on; the settings dialog reads them and writes them back on OK.
     */
    private boolean showValues = true;
    private boolean showTrend = true;

    private TrendChartView chartView;
    private BaseTrendChart chart;
    private View landscapeButton;

    public static BaseTrendChartFragment newInstance(String gid, int playType) {
        Bundle args = new Bundle();
        args.putString("game_gid", gid);
        args.putInt("tab", playType);
        BaseTrendChartFragment fragment = new BaseTrendChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments, because the activity asks for the plays before the fragment is
     * created.
     */
    private String getGid() {
        return getArguments() == null ? null : getArguments().getString("game_gid");
    }

    private boolean isDigitLottery() {
        // Only 福彩3D and 排列三 count as digit lotteries. Every other gid, a null one included, uses
        // the ball menus, paths and chart.
        return LotteryType.LOTTERY_FC3D.equals(getGid()) || LotteryType.LOTTERY_PL3.equals(getGid());
    }

    public String[] getPlayMenus() {
        return isDigitLottery() ? DIGIT_PLAY_MENUS : BALL_PLAY_MENUS;
    }

    public boolean hasMultiplePlayTypes() {
        return getPlayMenus().length > 1;
    }

    private String getPlayPath(int type) {
        // type must be a valid index for the lottery: 0 or 1 for a digit lottery, only 0
        // otherwise; any other value makes the array access throw.
        return (isDigitLottery() ? DIGIT_PLAY_PATHS : BALL_PLAY_PATHS)[type];
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_trend_chart;
    }

    @Override
    protected View getContentView() {
        return chartView;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        // A missing tab argument means the first play.
        playType = bundle.getInt("tab", 0);
    }

    @Override
    protected void initViews(@NonNull View view) {
        chartView = findViewById(R.id.trend_chart_view);
        // The chart class is chosen once, from the gid, when the views are made.
        chart = isDigitLottery() ? new DigitTrendChart(requireContext(), chartView)
                : new TrendChart(requireContext(), chartView);
        landscapeButton = findViewById(R.id.trend_landscape);
        landscapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the orientation request is made here; the button stays hidden until
                // switchToPortrait shows it again.
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                landscapeButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && !dataLoaded) {
            dataLoaded = true;
            showLoadingLayout();
            loadData();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Passes false, unlike setPlayType. The position argument is the play index that showTrend
        // later checks.
        getPresenter().loadTrend(getGid(), getPlayPath(playType), playType, false);
    }

    /**
     * Shows another play's chart; the dialog covers the wait.
     */
    public void setPlayType(int playType) {
        this.playType = playType;
        // The new index is stored before the request, so a reply for the previous play that
        // arrives later fails the check in showTrend.
        getPresenter().loadTrend(getGid(), getPlayPath(playType), playType, true);
    }

    /**
     * Back from landscape: the landscape button shows again.
     */
    public void switchToPortrait() {
        landscapeButton.setVisibility(View.VISIBLE);
    }

    public void showSettings() {
        // The dialog edits a copy, so Cancel leaves both settings and the chart untouched. The
        // items of trend_setting_items must list the values item first and the trend item second
        // to match these indexes.
        final boolean[] checked = {showValues, showTrend};
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.trend_setting_title)
                .setMultiChoiceItems(R.array.trend_setting_items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showValues = checked[0];
                        showTrend = checked[1];
                        // The chart is told only on OK, and only with the confirmed values.
                        chart.setShowValues(showValues);
                        chart.setShowTrend(showTrend);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void handleException(HttpException exception) {
        super.handleException(exception);
        // Any failure replaces the content, even a chart already drawn, with a network error, slow
        // network or general error layout.
        if (exception.isNetworkError()) {
            showNetworkErrorLayout();
        } else if (exception.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    /**
     * A reply for a play no longer chosen is dropped.
     */
    @Override
    public void showTrend(int code, String pid, ArrayList<TrendData> data, int position) {
        // Example: the user switches from 直选 (0) to 组选 (1) while the 直选 reply is pending; that
        // reply arrives with position 0 and is ignored.
        if (position != playType) {
            return;
        }
        if (code != HttpResult.CODE_SUCCESS) {
            showErrorLayout();
        } else if (data == null || data.isEmpty()) {
            showEmptyLayout();
        } else {
            restoreLayout();
            chart.setData(LotteryType.LOTTERY_DLT.equals(getGid()) ? "dlt" : "ssq", data);
        }
    }
}
