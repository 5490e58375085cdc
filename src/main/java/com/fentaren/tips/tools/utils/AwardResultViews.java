/*
 * Builds the Android views that display draw results and appends them to a caller's LinearLayout:
 * red and blue number balls, a trial-code label, draw-time labels, a football result summary with
 * colored spans, shrink-to-fit score squares, and dice with their sum. It is a lazily created
 * singleton whose private constructor reads pixel sizes from application resources into static
 * fields and installs DefaultBallDrawables, so those values exist only after getInstance has run
 * once. Draw strings are comma-separated and go through splitValues.
 */
package com.fentaren.tips.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.utils.DateUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.tips.tools.R;

/**
 * 开奖详情工具类
 */

public class AwardResultViews {
    /**
     * These texts are pieced together by addResultSummary; the issue span there is placed by
     * OPENED_PREFIX.length(), so changing that prefix moves the highlight with it.
     */
    private static final String OPENED_PREFIX = "已开奖";
    private static final String HOME_PREFIX = "场  主队";
    private static final String WIN_SUFFIX = "胜";
    private static final String DRAW_SUFFIX = "平";
    private static final String LOSE_SUFFIX = "负";
    private static final String SEPARATOR_COMMA = ",";
    private static final String PIPE_SEPARATOR = "|";

    /**
     * String.split takes a regex, and a bare pipe matches the empty string and would split between
     * every character, so addBalls splits on this escaped form.
     */
    private static final String PIPE_SPLIT_REGEX = "\\|";


    /**
     * Parsed once when the class loads; addResultSummary uses these for its spans and base text.
     */
    private static final int COLOR_RED = Color.parseColor("#DD4A4A");
    private static final int COLOR_BLUE = Color.parseColor("#3465A6");
    private static final int COLOR_GREEN = Color.parseColor("#02B171");
    private static final int COLOR_GRAY = Color.parseColor("#525252");
    private static final int COLOR_LIGHT_RED = Color.parseColor("#EB5454");

    /**
     * The same number is used under different units: dip for balls and dice, sp for time labels,
     * and as the starting size addSfcBalls scales down.
     */
    private static final int TEXT_SIZE_SP = 15;

    /**
     * Pixel sizes filled by the constructor; they stay zero until getInstance has created the
     * instance.
     */
    private static int ballHeight;
    private static int ballSpace;
    private static int sfcWidth, sfcHeight;
    private static int sportTextMarginBottom;
    private static int kuai3ImageWidth;
    private static int kuai3Space;
    private static BallDrawableSource ballDrawables;
    /**
     * volatile pairs with the double-checked lock in getInstance so another thread never sees a
     * half-built instance.
     */
    private static volatile AwardResultViews instance;
    private static Resources resources;

    public static AwardResultViews getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AwardResultViews.class) {
                if (instance == null) {
                    instance = new AwardResultViews();
                }
            }
        }
        return instance;
    }

    /**
     * Application context, used for colors, strings and dimensions; the views themselves are
     * created with layout.getContext().
     */
    private Context getContext() {
        return BaseApplication.getInstance();
    }

    private Resources getAppResources() {
        return resources;
    }

    private AwardResultViews() {
        resources = BaseApplication.getInstance().getResources();

        ballHeight = resources.getDimensionPixelOffset(R.dimen.award_result_ball_height);
        ballDrawables = new DefaultBallDrawables();
        ballSpace = resources.getDimensionPixelOffset(R.dimen.award_result_ball_space);
        sfcWidth = resources.getDimensionPixelOffset(R.dimen.award_result_sfc_width);
        sfcHeight = resources.getDimensionPixelOffset(R.dimen.award_result_sfc_height);
        sportTextMarginBottom = resources.getDimensionPixelOffset(R.dimen.award_result_sport_text_margin_botton);
        kuai3ImageWidth = resources.getDimensionPixelOffset(R.dimen.award_result_kuai3_img_width);
        kuai3Space = resources.getDimensionPixelOffset(R.dimen.award_result_kuai3_space);
    }


    /**
     * 自定义球背景
     */
    public void setBallDrawables(BallDrawableSource source) {
        // A null source is ignored and the current one kept, so ballDrawables is never null after
        // construction.
        if (source != null) {
            ballDrawables = source;
        }
    }


    /**
     * 添加号码图
     *
     * @param val      生成的号码值
     * @param isBgIcon 号码球是否需要背景
     */
    public void addBalls(LinearLayout layout, String val, boolean isBgIcon) {
        if (TextUtils.isEmpty(val)) {
            return;
        }

        // A pipe divides front and back groups, and the back group gets blue styling: "01,02|03"
        // gives red 01 and 02, then blue 03. With other than exactly two groups nothing is added;
        // "1|2|3" gives three, and "1,2|" gives one because split drops trailing empty strings.
        if (val.contains(PIPE_SEPARATOR)) {
            String[] group = val.split(PIPE_SPLIT_REGEX);
            if (group.length == 2) {
                String[] redBall = splitValues(group[0]);
                String[] blueBall = splitValues(group[1]);
                addBallViews(layout, redBall, false, isBgIcon);
                addBallViews(layout, blueBall, true, isBgIcon);
            }
        } else {
            String[] ball = splitValues(val);
            addBallViews(layout, ball, false, isBgIcon);
        }
    }

    /**
     * 增加福彩3D试机号码
     */
    public void addTrialCodeText(LinearLayout layout, String gameCode, String trialCode) {
        // setTextSize(float) reads the size as sp, so the trial code is drawn at 12sp.
        addTrialCode(layout, gameCode, trialCode, 12);
    }

    /**
     * 增加福彩3D试机号码
     */
    public void addTrialCode(LinearLayout layout, String gameCode, String trialCode, float size) {
        // Only game code "03" with a non-empty trial code gets a label; any other call adds
        // nothing.
        if (!TextUtils.equals(gameCode, "03") || TextUtils.isEmpty(trialCode)) {
            return;
        }
        TextView tv = new TextView(layout.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ballHeight);
        lp.setMargins(getContext().getResources().getDimensionPixelOffset(R.dimen.award_result_fucai3d_margin_left), 0, 0, 0);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(size);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.award_result_item_trycode_text_color));
        tv.setLayoutParams(lp);
        tv.setText(String.format("试机号：%s", trialCode));
        layout.addView(tv);
    }

    /**
     * 添加号码球
     *
     * @param ballNumbers 号码
     * @param isBgIcon    是否含有号码背景
     * @param isBlue      是否蓝球背景
     */
    public void addBallViews(LinearLayout layout, String[] ballNumbers, boolean isBlue, boolean isBgIcon) {
        if (ballNumbers == null || ballNumbers.length == 0) {
            return;
        }
        // With a background icon all balls share one text color; without it the color follows
        // isBlue.
        int textColor = ContextCompat.getColor(getContext(), isBgIcon ? R.color.award_result_item_ball_text_color : isBlue ? R.color.award_result_item_blue_text_color : R.color.award_result_item_red_text_color);
        int ballSize = ballHeight;
        for (int i = 0; i < ballNumbers.length; i++) {
            TextView ballView = new TextView(layout.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ballSize, ballSize);
            // Every ball but the first gets a left gap, and the blue group's first ball does too,
            // so it stands apart from the red balls added before it.
            if (i > 0 || isBlue) {
                lp.setMargins(ballSpace, 0, 0, 0);
            }
            ballView.setLayoutParams(lp);
            ballView.setGravity(Gravity.CENTER);
            if (isBgIcon) {
                ballView.setBackgroundResource(ballDrawables.getBallIcon(isBlue));
            }
            ballView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SP);
            ballView.setTextColor(textColor);
            ballView.setText(ballNumbers[i]);
            layout.addView(ballView);
        }
    }

    /**
     * 分割字符串类型开奖号码
     */
    public String[] splitValues(String val) {
        // Null or empty input yields an empty array, so callers' loops add no views; split also
        // drops trailing empty strings, so "1,2," gives two values.
        if (TextUtils.isEmpty(val)) {
            return new String[]{};
        }
        return val.split(SEPARATOR_COMMA);
    }

    /**
     * 如果开奖时间为空，则显示开奖时间
     * 如果开奖时间不为空，则不添加
     *
     * @param openTime 开奖时间
     * @param drawTime 如果开奖时间为空，则显示此开奖时间
     * @return 是否显示
     */
    public boolean addDrawTimeIfEmpty(LinearLayout layout, String openTime, String drawTime) {
        // A non-empty openTime adds nothing and returns false. Otherwise drawTime is shown, and
        // isToday decides the isOpened flag: today's draws get the formatted time, others the
        // waiting text.
        boolean isOpened = !TextUtils.isEmpty(openTime);
        if (isOpened) {
            return false;
        }
        addOpenTimeLabel(layout, drawTime, DateUtils.isToday(drawTime));
        return true;
    }

    /**
     * 添加开奖时间
     *
     * @param layout   父布局对象
     * @param openTime 开奖时间
     * @param isOpened 已经开奖
     */
    public void addOpenTimeLabel(LinearLayout layout, String openTime, boolean isOpened) {
        TextView view = new TextView(layout.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        Spannable span;
        if (isOpened) {
            String stringFormat = getContext().getString(R.string.award_result_open_time);
            String time = DateUtils.format(openTime, "HH:mm");
            // Only the opened label gets a fixed height of ballHeight; the waiting label gets no
            // explicit layout params.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ballHeight));

            // The text is colored in three parts around its first and last space: dark before the
            // first, highlighted between them, dark from the last on. For "A 10:30 B" firstBlank
            // is 1 and lastBlank is 7, so " 10:30" is highlighted. The format must contain a
            // space, since indexOf returns -1 otherwise and setSpan rejects a negative start.
            String strVal = String.format(stringFormat, time);
            int firstBlank = strVal.indexOf(" ");
            int lastBlank = strVal.lastIndexOf(" ");
            span = new SpannableStringBuilder(strVal);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    0, firstBlank, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    lastBlank, strVal.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5638")),
                    firstBlank, lastBlank, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {
            String waiting = "等待开奖";
            span = new SpannableStringBuilder(waiting);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(span);

        layout.addView(view);
    }

    /**
     * 竞彩足球开奖结果说明
     *
     * @param isOpened 已开奖
     * @param result   开奖结果
     */
    public void addResultSummary(LinearLayout layout, String result, boolean isOpened) {
        // Fields are taken by position: issue, home, draw and away values; extra fields are
        // ignored and missing ones leave their part out. The middle field gets DRAW_SUFFIX and
        // blue when not opened, LOSE_SUFFIX and green when opened. For "001,1.5,3.2,4.0" unopened,
        // content is OPENED_PREFIX + "001" + HOME_PREFIX + "1.5" + WIN_SUFFIX + "3.2" +
        // DRAW_SUFFIX + "4.0" + LOSE_SUFFIX.
        String[] datas = splitValues(result);
        TextView view = new TextView(layout.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, sportTextMarginBottom);
        view.setLayoutParams(lp);
        String content = "";
        String issue = null;
        String home = null;
        String draw = null;
        String away = null;
        for (int i = 0; i < datas.length; i++) {
            if (i == 0) {

                issue = datas[i];
                content += OPENED_PREFIX + issue;
            } else if (i == 1) {
                home = datas[i] + WIN_SUFFIX;
                content += HOME_PREFIX + home;
            } else if (i == 2) {
                draw = datas[i] + (!isOpened ? DRAW_SUFFIX : LOSE_SUFFIX);
                content += draw;
            } else if (i == 3) {
                away = datas[i] + LOSE_SUFFIX;
                content += away;
            }
        }
        Spannable sp = new SpannableStringBuilder(content);
        // 期号
        if (issue != null && !TextUtils.isEmpty(issue)) {
            // The issue always starts right after OPENED_PREFIX, so its span comes from the prefix
            // length rather than a search; the prefix itself is gray.
            int issueStartIndex = OPENED_PREFIX.length();
            int issueEndIndex = issueStartIndex + issue.length();
            sp.setSpan(new ForegroundColorSpan(COLOR_LIGHT_RED), issueStartIndex, issueEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(COLOR_GRAY), 0, issueStartIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 主队
        if (home != null && !TextUtils.isEmpty(home)) {
            // The other parts are found with indexOf, which returns the first match: if the opened
            // draw and away texts are equal, both spans land on the draw's position.
            int homeStartIndex = content.indexOf(home);
            int homeEndIndex = homeStartIndex + home.length();
            sp.setSpan(new ForegroundColorSpan(COLOR_RED), homeStartIndex, homeEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 平
        if (draw != null && !TextUtils.isEmpty(draw)) {
            int drawStartIndex = content.indexOf(draw);
            int drawEndIndex = drawStartIndex + draw.length();
            sp.setSpan(new ForegroundColorSpan(!isOpened ? COLOR_BLUE : COLOR_GREEN), drawStartIndex, drawEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // 负
        if (away != null && !TextUtils.isEmpty(away)) {
            int awayStartIndex = content.indexOf(away);
            int awayEndIndex = awayStartIndex + away.length();
            sp.setSpan(new ForegroundColorSpan(COLOR_GREEN), awayStartIndex, awayEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // Gray is the base color for any text the spans leave uncovered.
        view.setTextColor(COLOR_GRAY);
        view.setText(sp);

        layout.addView(view);
    }

    /**
     * 添加胜平负 比分 结果
     */
    public void addSfcBalls(LinearLayout layout, String val, boolean isBgIcon, int totalWidth) {
        String[] ballNumbers = splitValues(val);
        int textColor = ContextCompat.getColor(getContext(), isBgIcon ? R.color.award_result_item_ball_text_color : R.color.award_result_item_sfc_color);
        // 按比例缩小，直到总宽度放得下
        float width = sfcWidth;
        float height = sfcHeight;
        float sfcSpace = ballSpace;
        float textSize = TEXT_SIZE_SP;
        // Width, height, gap and text size shrink together by 1% per pass until n squares plus n-1
        // gaps fit totalWidth, expected in pixels and positive. For 14 squares 60 wide with a gap
        // of 4 the need is 892; with totalWidth 800 the factor must reach 0.897, which takes 11
        // passes (0.99^11 ≈ 0.895).
        while (totalWidth < ballNumbers.length * width + (ballNumbers.length - 1) * sfcSpace) {
            width *= .99;
            height *= .99;
            sfcSpace *= .99;
            textSize *= .99;
        }
        for (int i = 0; i < ballNumbers.length; i++) {
            TextView ballView = new TextView(layout.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, (int) height);
            // Every square, including the last, gets a right margin, and sizes are truncated to
            // whole pixels.
            lp.setMargins(0, 0, (int) sfcSpace, 0);
            ballView.setGravity(Gravity.CENTER);
            ballView.setTextColor(textColor);
            ballView.setTextSize(textSize);
            // getSquareIcon(true) gives the square background and false the white one, so isBgIcon
            // picks the look.
            ballView.setBackgroundResource(ballDrawables.getSquareIcon(isBgIcon));
            ballView.setText(ballNumbers[i]);
            ballView.setLayoutParams(lp);
            layout.addView(ballView);
        }
    }

    /**
     * 添加快三开奖
     */
    public void addKuai3Dice(LinearLayout layout, String val, boolean isImage) {
        String[] dices = splitValues(val);
        int textColor = ContextCompat.getColor(getContext(), R.color.award_result_item_red_text_color);
        int sum = 0;
        for (int i = 0; i < dices.length; i++) {
            // Each value is parsed to an int, summed, and shown either as an image or as its
            // original text; for "1,3,6" the sum is 10.
            int index = (int) MoneyUtil.parse(dices[i]);
            View diceView;
            sum += index;
            if (isImage) {
                ImageView imageView = new ImageView(layout.getContext());
                // The face value is shifted down by one, so face 1 uses drawable index 0.
                imageView.setImageResource(ballDrawables.getBallDrawable(index - 1));// 转为index
                diceView = imageView;
            } else {
                TextView tv = new TextView(layout.getContext());
                tv.setTextColor(textColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_SP);
                tv.setGravity(Gravity.CENTER);
                tv.setText(dices[i]);
                diceView = tv;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(kuai3ImageWidth, kuai3ImageWidth);
            if (i > 0) {
                lp.setMargins(kuai3Space, 0, 0, 0);
            }
            diceView.setLayoutParams(lp);
            layout.addView(diceView);
        }
        // The sum label is added even when there are no dice, showing 0.
        addSumText(layout, sum);
    }

    /**
     * 快三中奖点数
     *
     * @param layout 布局
     * @param sum    点数和
     */
    @SuppressLint("DefaultLocale")
    public void addSumText(LinearLayout layout, int sum) {
        // 和值:
        int marginLeft = getAppResources().getDimensionPixelOffset(R.dimen.award_result_kuai3_margin_left);
        TextView textView = new TextView(layout.getContext());
        // Its height equals the dice size, so the centered text lines up with them.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, kuai3ImageWidth);
        lp.setMargins(marginLeft, 0, 0, 0);
        textView.setLayoutParams(lp);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.award_result_item_common_text_color));
        textView.setText(String.format("和值:%d", sum));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(textView);
    }

    /**
     * 奖项布局管理
     */
    @NonNull
    public static LinearLayoutHelper createListLayoutHelper() {
        // Static, so it needs no instance: 15dp side margins and background -1, which as an ARGB
        // int is opaque white.
        int marginLeftRight = DensityUtils.dpToPx(BaseApplication.getInstance(), 15f);
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setBgColor(-1);
        helper.setMargin(marginLeftRight, 0, marginLeftRight, 0);
        return helper;
    }

}
