/*
 * Data Binding mapper that binds no layouts of its own and delegates to the two mappers returned
 * by collectDependencies. Its lookup tables are empty apart from the name for id 0.
 */
package com.fentaren.tips.tools;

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
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // tagRequiredIds is empty, so get returns its default 0 for every layout and the tag check
    // never throws. The method returns null for any view.
    if (tagRequiredIds.get(layoutId) > 0) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Null or empty arrays return null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
        if (view[0].getTag() == null) {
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
    // idsByName is empty, so any tag, known or not, maps to 0.
    Integer tmpVal = NameToIdHolder.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }
  
  @Override
  public String convertBrIdToString(int localId) {
     // Only id 0 has a name, "_all"; any other id gives null from SparseArray.get.
     return IdToNameHolder.namesById.get(localId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentaren.common.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Nested holder class, so the table is built only when first read, through class initialization
   * on first access.
   */
  private static class IdToNameHolder {
    static final SparseArray<String> namesById = new SparseArray<String>(2);
    static {
      namesById.put(0, "_all");
    }
  }
  
  private static class NameToIdHolder {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}
