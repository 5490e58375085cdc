/*
 * Attaches the team-odds fragment's recycler view field and the question icon's click handler to
 * views found in a source view, and detaches both on unbind. The icon is kept in a field so unbind
 * can remove its listener. unbind may run only once per binding.
 */
package com.fentaren.tips.match.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.match.R;

public class RecommendTeamOddsFragment_ViewBinding implements Unbinder {
  private RecommendTeamOddsFragment target;

  private View viewQuestion;

  @UiThread
  public RecommendTeamOddsFragment_ViewBinding(final RecommendTeamOddsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'click'");
    viewQuestion = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a handled one, and
    // passes each accepted click to the fragment's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTeamOddsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the icon's reference to the anonymous listener, which holds the
    // fragment.
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
