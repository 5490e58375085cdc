/*
 * Resolves the two data-binding layouts of this module, activity_tip and fragment_coupon_list, to
 * their generated binding classes. LAYOUT_IDS turns an R.layout id into a local constant.
 * getDataBinder checks the root view's tag against the expected "layout/..._0" value before
 * constructing the binding, and getLayoutId does the reverse lookup from tag to layout id. Layouts
 * not listed yield null or 0, so the library can try the mappers returned by collectDependencies.
 */
package com.fentaren.tips.recharge;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.fentaren.tips.recharge.databinding.ActivityTipBindingImpl;
import com.fentaren.tips.recharge.databinding.FragmentCouponListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray returns 0 for an absent key, which is why the local constants start at 1 and
     * lookups test for a value above 0.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

    private static final int LAYOUT_ACTIVITYTIP = 1;

    private static final int LAYOUT_FRAGMENTCOUPONLIST = 2;

    static {
        LAYOUT_IDS.put(R.layout.activity_tip, LAYOUT_ACTIVITYTIP);
        LAYOUT_IDS.put(R.layout.fragment_coupon_list, LAYOUT_FRAGMENTCOUPONLIST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout this module does not list maps to 0 and falls through to return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout must carry its binding tag on the root view; a missing tag is an
            // error, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYTIP: {
                    if ("layout/activity_tip_0".equals(tag)) {
                        return new ActivityTipBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tip is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOUPONLIST: {
                    if ("layout/fragment_coupon_list_0".equals(tag)) {
                        return new FragmentCouponListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coupon_list is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // No binding is built for multiple root views: for a known layout only the first
            // view's tag is checked, and every path returns null.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Example: "layout/activity_tip_0" gives R.layout.activity_tip, while an unknown tag gives
        // 0.
        Integer tmpVal = LayoutIdMap.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // Maps a BR field id to its name, for example 1 to "vm"; an id with no entry yields null.
        return IdNameMap.namesById.get(localizedId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These mappers let the library resolve layouts from the base adapters library and the
        // common module.
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fentaren.common.DataBinderMapperImpl());
        return result;
    }

    /**
     * As nested holder classes, these tables are only built when first used.
     */
    private static class LayoutIdMap {
        static final HashMap<String, Integer> idsByName = new HashMap<>(2);

        static {
            idsByName.put("layout/activity_tip_0", R.layout.activity_tip);
            idsByName.put("layout/fragment_coupon_list_0", R.layout.fragment_coupon_list);
        }
    }

    private static class IdNameMap {
        static final SparseArray<String> namesById = new SparseArray<>(3);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "vm");
        }
    }
}
