/*
 * Backs a ViewPager with a list of fragments that setFragments can swap out. Item ids and
 * positions come from fragment identity, so FragmentPagerAdapter drops the pages of fragments that
 * have left the list.
 */
package com.fentaren.common.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager made of a fixed list of fragments, in the list's order.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The list is kept, not copied, so changes made to it elsewhere only reach the pager after
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    /**
     * Pages of these fragments instead; the pager is told at once when notify is set.
     */
    public void setFragments(List<? extends Fragment> fragments, boolean notify) {
        this.fragments = fragments;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * A page's id is its fragment's, so after setFragments the pages of new fragments take the
     * place of the old ones.
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter looks up the fragments it keeps by a tag built from this id. A
        // reused id would bring back the old fragment instead of calling getItem.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int position = fragments.indexOf(object);
        // For a fragment that is no longer in the list, POSITION_NONE makes the pager remove its
        // page on notifyDataSetChanged. A fragment still present moves to its new index.
        return position < 0 ? POSITION_NONE : position;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked.
        return fragments == null ? 0 : fragments.size();
    }
}
