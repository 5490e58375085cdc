/*
 * Data-binding mapper for this module that holds no layouts of its own. Its layout-id table and
 * its tag map are empty, so getDataBinder returns null and getLayoutId returns 0 for any input.
 * The only binding resource id it can name is 0, which maps to "_all". collectDependencies returns
 * the base-adapters mapper and the common module's mapper, where lookups can find real bindings.
 */
package com.fentaren.tips.event;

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
   * Sized and left empty, so get(layoutId) yields the SparseIntArray default of 0 for every id.
   */
  private static final SparseIntArray EMPTY_ID_MAP = new SparseIntArray(0);

  private static class LayoutIdHolder {
    /**
     * Maps layout tag strings to layout ids; no entries are added, so every lookup yields null.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (EMPTY_ID_MAP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, avoiding an index error.
    if (views == null || views.length == 0) {
        return null;
    }
    if (EMPTY_ID_MAP.get(layoutId) > 0) {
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
    // A null tag returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0.
    return ItemKeyHolder.itemKeys.get(id);
  }

  private static class ItemKeyHolder {
    static final SparseArray<String> itemKeys = new SparseArray<String>(2);

    static {
      itemKeys.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Two dependencies are returned, so the list is created with room for exactly two.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentaren.common.DataBinderMapperImpl());
    return result;
  }
}
