/*
 * Data-binding mapper for a module with no binding layouts of its own. Both getDataBinder
 * overloads return null, and the layout-id and BR-name lookups read small fixed tables.
 * collectDependencies names the binding library's adapter mapper and six other module mappers, so
 * lookups this module cannot answer can be served by them.
 */
package com.fentaren.tips.app.sports;

import android.databinding.DataBinderMapper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get() returns 0 for every layout id and the tag checks below never throw.
   */
  private static final android.util.SparseIntArray tagRequiredIds = new android.util.SparseIntArray(0);

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent,
      android.view.View view, int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0) {
       if(view.getTag() == null) {
           throw new java.lang.RuntimeException("view must have a tag");
       }
    }
    return null;
  }

  @Override
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent,
      android.view.View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
       return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
       if(view[0].getTag() == null) {
           throw new java.lang.RuntimeException("view must have a tag");
       }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int layoutId) {
    // Only id 0 is known ("_all"); any other id gives null.
    return InnerLayoutNameLookup.sKeys.get(layoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    List<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(7);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fentaren.common.DataBinderMapperImpl());
    result.add(new com.fentaren.tips.app.tips.DataBinderMapperImpl());
    result.add(new com.fentaren.tips.data.DataBinderMapperImpl());
    result.add(new com.fentaren.tips.digital.DataBinderMapperImpl());
    result.add(new com.fentaren.tips.event.DataBinderMapperImpl());
    result.add(new com.fentaren.tips.match.DataBinderMapperImpl());
    return result;
  }
  /**
   * Kept in nested classes so each table is built only when it is first used.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
  private static class InnerLayoutNameLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
    }
  }
  }
