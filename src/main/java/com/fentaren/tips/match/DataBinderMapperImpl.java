/*
 * Maps this module's data binding layout ids, tags and variable ids, and lists the mappers of the
 * modules it depends on. Nothing adds to layoutIds or KeyIdHolder.keyIds, so both getDataBinder
 * overloads return null and getLayoutId returns 0 for every input. Only convertBrIdToString
 * returns real names, taken from the two-entry table in IdKeyHolder.
 */
package com.fentaren.tips.match;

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
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so the tag check applies only to ids stored
    // with a positive value.
    if (layoutIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (layoutIds.get(layoutId) > 0) {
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
    Integer tmpVal = KeyIdHolder.keyIds.get(tag);
    if(tmpVal == null) {
      return 0;
    } else {
      return tmpVal;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
      // SparseArray.get returns null for an unknown id; id 0 gives "_all" and id 1 gives "vm".
      String gen = IdKeyHolder.keyNames.get(localId);
      return  gen;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentaren.common.DataBinderMapperImpl());
    result.add(new com.fentaren.tips.recharge.DataBinderMapperImpl());
    return result;
  }

  private static class KeyIdHolder {
    static final HashMap<String, Integer> keyIds = new HashMap<String, Integer>(0);
  }

  private static class IdKeyHolder {
    static final SparseArray<String> keyNames = new SparseArray<String>(3);
    static {
      keyNames.put(0, "_all");
      keyNames.put(1, "vm");
    }
  }
}
