/*
 * Shows a tip as a DialogFragment: onCreateView inflates the layout and fills the tip text from an
 * HTML string resource, onStart then sizes the window, and the OK button dismisses it. Callers
 * create it with newInstance and show it through showInActivity.
 */
package com.fentaren.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentaren.common.R;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.utils.StringUtils;

/**
 * 第一次关注提示对话框
 */

public class FirstFollowTipDialog extends DialogFragment {


  private View okButton;

  public static FirstFollowTipDialog newInstance() {
    FirstFollowTipDialog fragment = new FirstFollowTipDialog();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
      // Width is 75% of the screen, e.g. 1080 px gives 810 px; height wraps the content.
      dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Requested here because window features must be set before the dialog gets its content view,
    // which happens after onCreateView returns.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.dialog_first_follow_tip, null);
    okButton = view.findViewById(R.id.btn_ok);
    ((TextView) view.findViewById(R.id.tv_tip)).setText(Html.fromHtml(StringUtils.getString2(R.string.first_follow_tip)));
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissal is posted 50 ms later on the button's queue instead of running inside the
        // click callback.
        okButton.postDelayed(new Runnable() {
          @Override
          public void run() {
            dismiss();
          }
        }, 50);
      }
    });
    return view;
  }

  public void showInActivity(Context context) {
    // The context must be a BaseActivity or the cast throws; the fixed tag names the fragment in
    // that activity's fragment manager.
    show(((BaseActivity) context).getSupportFragmentManager(), "FirstFollowTipDialog");
  }
}
