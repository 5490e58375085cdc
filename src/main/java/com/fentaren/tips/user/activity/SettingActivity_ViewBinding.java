/*
 * Binds SettingActivity's six annotated views and routes clicks on five of them to onViewClicked,
 * using ButterKnife's Unbinder pattern. The constructor finds each view under the given root and
 * assigns it to the activity field. It keeps a private reference to each clickable view so unbind
 * can detach that view's listener. unbind clears the activity fields and the listeners and works
 * once per instance; a second call throws IllegalStateException.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View exitView;
  private View checkVersionView;
  private View setPushView;
  private View inviteFriendsView;
  private View aboutUsView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout; the quoted text names the
    // field in that error.
    target.tvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    exitView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_check_version, "field 'rlSettingCheckVersion' and method 'onViewClicked'");
    target.rlSettingCheckVersion = Utils.castView(view, R.id.rl_setting_check_version, "field 'rlSettingCheckVersion'", RelativeLayout.class);
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_set_push, "field 'rlSettingSetPush' and method 'onViewClicked'");
    target.rlSettingSetPush = Utils.castView(view, R.id.rl_setting_set_push, "field 'rlSettingSetPush'", RelativeLayout.class);
    setPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invite_friends, "field 'rlSettingInviteFriends' and method 'onViewClicked'");
    target.rlSettingInviteFriends = Utils.castView(view, R.id.rl_setting_invite_friends, "field 'rlSettingInviteFriends'", RelativeLayout.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about_us, "field 'rlSettingAboutUs' and method 'onViewClicked'");
    target.rlSettingAboutUs = Utils.castView(view, R.id.rl_setting_about_us, "field 'rlSettingAboutUs'", RelativeLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckVersion = null;
    target.tvExit = null;
    target.rlSettingCheckVersion = null;
    target.rlSettingSetPush = null;
    target.rlSettingInviteFriends = null;
    target.rlSettingAboutUs = null;

    // Detaching the listeners means the views no longer reference the activity through them.
    exitView.setOnClickListener(null);
    exitView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    setPushView.setOnClickListener(null);
    setPushView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
