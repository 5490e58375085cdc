/*
 * Data-binding mapper for a module that declares no bound layouts of its own. Its lookup tables
 * are empty, so it never produces a binding itself. For the binding framework, the part that
 * matters is collectDependencies, which lists the mappers of the library and feature modules that
 * do own layouts.
 */
package com.fentaren.tips.app.tips;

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
   * The table is empty, and SparseIntArray.get returns 0 for a missing key. As a result, the tag
   * check in both getDataBinder methods never throws and both always return null.
   */
  private static final SparseIntArray LAYOUT_TAG_IDS = new SparseIntArray(0);

  private static class LayoutNameHolder {
    static final SparseArray<String> NAMES = new SparseArray<>(2);
    static {
      NAMES.put(0, "_all");
    }
  }

  private static class StringIdHolder {
    static final HashMap<String, Integer> IDS = new HashMap<>(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int tagId = LAYOUT_TAG_IDS.get(layoutId);
    if(tagId > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagId = LAYOUT_TAG_IDS.get(layoutId);
    if(tagId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // The map is empty, so every tag maps to 0, the same result as for a null tag.
    Integer tmpVal = StringIdHolder.IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int layoutId) {
    // Only id 0 has a name ("_all"); any other id returns null from the SparseArray.
    return LayoutNameHolder.NAMES.get(layoutId);
  }
  @Override
  public List<DataBinderMapper> collectDependencies(){
      // These mappers are searched for layouts this module lacks. A module whose mapper is left
      // off this list would fail to get its bindings.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
      result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.fentaren.common.DataBinderMapperImpl());
      result.add(new com.fentaren.tips.digital.DataBinderMapperImpl());
      result.add(new com.fentaren.tips.event.DataBinderMapperImpl());
      result.add(new com.fentaren.tips.match.DataBinderMapperImpl());
      return result;
  }
}
