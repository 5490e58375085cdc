/*
 * Supplies the data-binding lookups for this module, but it registers no layouts. The tag-required
 * table and the name-to-id map are empty, and the id-to-name table holds only id 0. So both
 * getDataBinder overloads return null after a tag check, and getLayoutId returns 0 for any tag.
 * collectDependencies returns new mappers for three other packages.
 */
package com.fentaren.tips.user;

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
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // tagRequiredIds is empty, so get falls back to 0 for every layout id, and as the table stands
    // this check cannot throw.
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0){
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // nameToId is empty, so any tag ends at 0, just as a null one does.
        Integer id = ((Integer)(LayoutNameToIdMap.nameToId.get(tag)));
        if (id != null) {
            return id;
        }
        return 0;
    }
  
  @Override
    public String convertBrIdToString(int id) {
        // Id 0 gives "_all"; any other id is absent from the table and gives null.
        String tmpVal = IdToNameMap.idToName.get(id);
        return tmpVal;
    }
  
  @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.fentaren.common.DataBinderMapperImpl());
        result.add(new com.fentaren.tips.match.DataBinderMapperImpl());
        return result;
    }
  private static final SparseIntArray tagRequiredIds;
  static {
    tagRequiredIds = new SparseIntArray(0);

  }

    private static class LayoutNameToIdMap {
        final static HashMap<String, Integer> nameToId;

        static {
            nameToId = new HashMap<String, Integer>(0);

        }
    }

    private static class IdToNameMap {
        final static SparseArray<String> idToName;

        static {
            idToName = new SparseArray<String>(2);
            idToName.put(0, "_all");
        }
    }
}
