/*
 * Connects UserCenterActivity to its layout. It looks up the avatar, nickname, phone and account
 * views by id and stores them in the activity's fields, then routes clicks on the four rows to
 * onViewClicked through debouncing listeners. The row views are kept so that unbind can detach
 * their listeners and clear every reference. unbind works once, and a second call throws.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.user.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserCenterActivity target;

  private View avatarView;

  private View nicknameView;

  private View phoneView;

  private View changePwdView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // With no explicit root, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or has the wrong type. The quoted text names the
    // field or method in that error.
    target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvatar'", RoundImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAcount = Utils.findRequiredViewAsType(source, R.id.tv_acount, "field 'tvAcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_center_avator, "method 'onViewClicked'");
    avatarView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, and forwards the
    // rest to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_center_nickname, "method 'onViewClicked'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_center_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_center_change_pwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvatar = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvAcount = null;

    // Listeners are removed before the references are dropped, so the rows no longer hold
    // callbacks into the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
  }
}
