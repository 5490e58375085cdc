/*
 * Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout.listener): told when a tab is
 * tapped, onTabSelect for another tab and onTabReselect for the one already selected.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
