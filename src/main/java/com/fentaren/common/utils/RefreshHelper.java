/*
 * Stops whichever SmartRefreshLayout indicator belongs to the request that just answered.
 */
package com.fentaren.common.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Ends what a refresh layout is showing once a request has answered.
 */
public class RefreshHelper {

    /**
     * Ends the pull-down refresh or the load-more in progress; a null layout is ignored.
     */
    public static void finishRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // Anything that isn't a refresh is treated as a load-more, so finishLoadMore is called
        // even when neither is running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
