/*
 * Maps layouts to data-binding classes for this module, which declares no bound layouts of its
 * own. Every lookup here yields null or 0, and collectDependencies returns the library's
 * base-adapter mapper and the common module's mapper, so lookups can be resolved there.
 */
package com.fentaren.tips.digital;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get always returns 0 and neither getDataBinder overload ever reaches its tag
     * check's throw.
     */
    private static final SparseIntArray layoutsNeedingTag = new SparseIntArray(0);


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

        if (layoutsNeedingTag.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty view array yields null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }

        if (layoutsNeedingTag.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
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
        // nameToId is empty, so any tag maps to layout id 0, the same as a null tag.
        Integer tmpVal = NameIdMap.nameToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        return IdNameMap.idToName.get(localizedId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fentaren.common.DataBinderMapperImpl());
        return result;
    }

    private static class NameIdMap {
        static final HashMap<String, Integer> nameToId = new HashMap<>(0);
    }

    private static class IdNameMap {
        static final SparseArray<String> idToName = new SparseArray<>(2);
        static {
            // Id 0 is the only entry, so convertBrIdToString returns "_all" for 0 and null for any
            // other id.
            idToName.put(0, "_all");
        }
    }
}
