/*
 * Binds the feedback screen's WebView, progress bar and holder view to FeedBackActivity's fields,
 * and sends taps on holder to the activity's click method. unbind nulls the fields and detaches
 * holder's listener, and it may run only once, because a second call throws IllegalStateException.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;
import com.tencent.smtt.sdk.WebView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept so that unbind can remove the holder's listener after target.holder has been nulled.
   */
  private View viewHolder;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webpage_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webpage_progressbar, "field 'progressBar'", ProgressBar.class);
    // holder is stored as a plain View because no narrower type is required.
    view = Utils.findRequiredView(source, R.id.holder, "field 'holder' and method 'click'");
    target.holder = view;
    viewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.holder = null;

    // Removing the listener drops the captured target, so holder no longer keeps the activity
    // reachable.
    viewHolder.setOnClickListener(null);
    viewHolder = null;
  }
}
