/*
 * Answers the data-binding library's lookups for this module. It declares no binding layouts of
 * its own, so layout and binder lookups find nothing here, and the only binding name it knows is
 * id 0, "_all". collectDependencies lists the mappers of the base adapters library and of the
 * common module, so those bindings are resolved as well.
 */
package com.fentaren.tips.data;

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
   * Empty, with capacity zero, and never written, so get returns 0 for every layout id and both
   * getDataBinder methods return null.
   */
  private static final SparseIntArray emptyTagIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout would need a positive entry here to reach the tag check; none exists, so the else
    // branch always runs.
    if (emptyTagIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array is rejected before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (emptyTagIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }


  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0 without touching the map; every other tag also yields 0, because
    // idsByName is empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all"; any other id gives null from the SparseArray.
    String tmpVal = NameLookup.namesById.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentaren.common.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }

  private static class NameLookup {
    static final SparseArray<String> namesById = new SparseArray<String>(2);

    static {
      namesById.put(0, "_all");
    }
  }
}
