/*
 * Click listener that fires onMultiClick only after clickCount clicks that each come within
 * minInterval of the previous one and all within maxDuration of the first. State lives in
 * currentCount, firstClickTime and lastClickTime. A gap that is too long, or a run that lasts too
 * long, resets the run, and the triggering click counts as the first of a new run. onClickProgress
 * reports each recorded click, and a completed run is reset before onMultiClick is called.
 */
package com.fentaren.common.listener;

import android.view.View;

import com.fentaren.common.log.Logger;

/**
 * 本类实现快速点击事件的监听，如点击N(N>0)次完成统一事件，
 * 同时，两次点击间隔不能超过一个自定义时间，否则按重新点击事件计算操作
 * 当事件为点击最大时间限制时，若超过也按重新点击事件计算操作
 */
public abstract class MultiClickListener implements View.OnClickListener {

    private final static int DEFAULT_MIN_INTERVAL = 500;                //默认点击间隔时间，500毫秒
    private final static int DEFAULT_MAX_DURATION = 1000;               //默认总点击最长时间

    private final static String TAG = "MultyClickListener";
    private int clickCount = 1;                                         //需要快速点击的数量
    private long minInterval = 0;                                       //两次点击算连续点击的最长时间间隔
    private long maxDuration = 0;                                       //总点击计时间的最长时间
    /**
     * Counts clicks in the current run. It returns to 0 on each reset.
     */
    private int currentCount = 0;                                       //当前点击数量
    private long lastClickTime = -1;                                    //上一次点击的时间
    /**
     * A value of -1 means no run is in progress, so the next click starts one.
     */
    private long firstClickTime = -1;                                   //多次点击中第一次点击的时间

    /**
     * 构造函数
     * @param clickCount 需要点击的次数
     * @param minInterval 两次点击算连续点击的最长时间间隔
     * @param maxDuration 总点击计时间的最长时间
     */
    public MultiClickListener(int clickCount, long minInterval, long maxDuration) {
        // Zero or a negative count could never be reached in a useful way, so the constructor
        // rejects it. Both time limits must also be at least 1 ms.
        if (clickCount < 1) {
            throw new IllegalArgumentException("The clickCount connot be less than 1.");
        }
        if (minInterval < 1 || maxDuration < 1) {
            throw new IllegalArgumentException("The minInterval or allDruation connot be less than 1.");
        }
        this.clickCount = clickCount;
        this.minInterval = minInterval;
        this.maxDuration = maxDuration;
    }

    public MultiClickListener() {
        this(1);
    }

    public MultiClickListener(int clickCount) {
        this(clickCount, DEFAULT_MIN_INTERVAL, DEFAULT_MAX_DURATION);
    }

    @Override
    public void onClick(View v) {
        if (isMultiClick()) {
            Logger.info(TAG, "快速连续点击" + clickCount + "次完成！");
            // Resets before the callback so the next click starts a fresh run, even if
            // onMultiClick throws.
            resetCount();
            onMultiClick(v);
        }
    }

    /**
     * 判断是否为多次点击
     */
    private boolean isMultiClick() {
        // A count of 1 skips all timing, so every click fires at once and no state or progress is
        // recorded.
        if (clickCount == 1) {             //直接返回true
            return true;
        }
        long currTime = System.currentTimeMillis();
        // The first click of a run sets both timestamps to now, so neither limit can trip on it.
        if (firstClickTime == -1) {        //第一次点击事件
            firstClickTime = currTime;
            lastClickTime = currTime;
        } else {

            // Checked against the previous click. With a 500 ms interval, clicks at 0 and 600
            // reset the run, and the click at 600 becomes click 1.
            if (currTime - lastClickTime > minInterval) {           //判断时间间隔是否太长，时间间隔超过后需重新点击
                Logger.error(TAG, "两次点击的时间间隔大于最小时间间隔，开始重新计算点击次数！");
                resetCount();
                firstClickTime = currTime;
            } else if (currTime - firstClickTime > maxDuration) {   //判断间隔时间是否超过最长时间
                Logger.error(TAG, "总点击最长时间超过指定的最长时间，开始重新计算点击次数！");
                resetCount();
                firstClickTime = currTime;
            }
        }
        // Runs on every path that reaches here, including right after a reset, so the current
        // click always counts.
        recordClick();
        Logger.info(TAG, "当前点击次数：" + currentCount);
        // With clickCount 3, clicks at 0, 400 and 800 reach 3 and return true.
        return currentCount >= clickCount;
    }

    /**
     * 重置点击状态
     */
    private void resetCount() {
        firstClickTime = -1;
        currentCount = 0;
        // Zero here is harmless, because the -1 first time makes the next click take the
        // first-click branch and overwrite it.
        lastClickTime = 0;
    }

    /**
     * 记录点击
     */
    private void recordClick() {
        currentCount++;
        lastClickTime = System.currentTimeMillis();
        // Called after the increment, so curr runs from 1 up to sum within a run.
        onClickProgress(currentCount, clickCount);
    }


    /**
     * 完场多次点击事件
     */
    protected abstract void onMultiClick(View v);

    /**
     * 点击进度
     * @param curr 当前点击数量
     * @param sum 总共的点击数量
     */
    protected void onClickProgress(int curr, int sum){}


}
