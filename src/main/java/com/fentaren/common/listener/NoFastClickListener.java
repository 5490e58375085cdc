/*
 * Click listener that drops any click arriving less than minInterval ms after the last accepted
 * click and passes the rest to onValidClick. Only accepted clicks move lastClickTime, so the gap
 * is always measured from the last accepted one.
 */
package com.fentaren.common.listener;

import android.view.View;

import com.fentaren.common.log.Logger;

/**
 * 本类防止快速点击监听，如设置间隔（例如设置500毫秒）内不能进行重复点击
 */
public abstract class NoFastClickListener implements View.OnClickListener {

    private final static String TAG = "NoFastMultyClickListener";
    private final static int DEFAULT_MIN_INTERVAL = 500;            //默认最小点击时间间隔毫秒数
    /**
     * Starts at 0, so the first click is always far enough from it to be accepted.
     */
    private long lastClickTime = 0;                                 //上一次点击事件的毫秒数
    private long minInterval = 0;                                   //最小点击时间间隔

    /**
     * The delay must be at least 1 ms, otherwise every click would pass.
     */
    public NoFastClickListener(long minDelay) {
        if (minDelay < 1) {
            throw new IllegalArgumentException("The minClickTimeInterval connot be less than 1.");
        }
        this.minInterval = minDelay;
    }

    public NoFastClickListener() {
        this(DEFAULT_MIN_INTERVAL);
    }

    @Override
    public void onClick(View v) {
        if (isValidClick()) {
            Logger.info(TAG, "非快速连续点击！");
            onValidClick(v);
        }
    }

    /**
     * 判断是否为合理的点击事件
     */
    private boolean isValidClick() {
        long currTime = System.currentTimeMillis();
        // With 500 ms, accepted at 1000, a click at 1300 is dropped, and a click at 1600 is
        // accepted because 1600 - 1000 = 600.
        if (currTime - lastClickTime < minInterval) {    //点击时间间隔
            Logger.error(TAG, "两次点击事件间隔小于最小点击时间间隔！");
            return false;
        }
        lastClickTime = currTime;                        //重置最后一次点击
        return true;
    }

    /**
     * 单次有效点击响应
     */
    protected abstract void onValidClick(View v);

}
