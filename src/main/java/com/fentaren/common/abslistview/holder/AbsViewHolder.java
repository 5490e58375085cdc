/*
 * Lets a row view's tag hand back its ViewHolder; ViewHolder implements this by returning itself.
 */
package com.fentaren.common.abslistview.holder;

import com.fentaren.common.adapter.ViewHolder;

/**
 * What a ListView/GridView item view carries in its tag: the holder of its child views.
 */
public interface AbsViewHolder {

    ViewHolder getViewHolder();
}
