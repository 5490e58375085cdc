/*
 * Lets status-layout code swap views in one slot, either by direct replacement or through a frame
 * overlay.
 */
package com.fentaren.common.statuslayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

interface ViewSwitcher {

    Context getContext();

    ViewGroup getParent();

    View getOriginalView();

    View getCurrentView();

    boolean switchTo(View view);

    boolean restore();

}
