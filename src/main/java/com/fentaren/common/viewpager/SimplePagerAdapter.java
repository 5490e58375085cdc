/*
 * Serves pages from a list of ready-made views. A page's view is added to the pager when needed
 * and removed when the pager lets it go.
 */
package com.fentaren.common.viewpager;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of views, one page each.
 */
public class SimplePagerAdapter extends PagerAdapter {

    private final List<View> views;

    public SimplePagerAdapter(List<? extends View> views) {
        // The list is copied, so later changes to the caller's list don't change the pages.
        this.views = new ArrayList<>(views);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so the test is identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list and can be added again when the page returns. It must leave
        // the container first, since a view has only one parent.
        container.removeView((View) object);
    }
}
