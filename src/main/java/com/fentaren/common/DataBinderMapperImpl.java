/*
 * Answers every layout lookup with null or 0. In a merged mapper, this module's only contribution
 * is therefore the base adapters' mapper, which collectDependencies brings in.
 */
package com.fentaren.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The common module's data binding mapper, as the data binding compiler generates it for a module
 * with no binding layouts of its own: every lookup yields null or 0, and the library's adapters
 * come from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added on the next line; it is a new list on every call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
