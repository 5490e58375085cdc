/*
 * Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout.listener): told when a tab is
 * tapped, or tapped again while selected.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
