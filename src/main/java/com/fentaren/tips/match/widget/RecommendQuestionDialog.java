/*
 * Shows a non-cancelable dialog built from dialog_recommend_question whose close icon turns as the
 * dialog opens and closes. The window is set up in two steps: onCreateView drops the title and
 * sets the enter and exit animation style, then onStart, once the window exists, makes the
 * background transparent and sets the width to 75% of the screen. closeIcon is captured in
 * onCreateView and shared by onResume, which turns it back from 135 to 0 degrees, and by its own
 * click handler, which turns it forward and dismisses.
 */
package com.fentaren.tips.match.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.fentaren.tips.match.R;

public class RecommendQuestionDialog extends DialogFragment{

    private ImageView closeIcon;

    /**
     * Arguments are an empty bundle; setCancelable(false) stops back presses and outside taps from
     * closing it, so the close icon is the shown way out.
     */
    public static RecommendQuestionDialog newInstance(){
        RecommendQuestionDialog recommendQuestionDialog=new RecommendQuestionDialog();
        Bundle args = new Bundle();
        recommendQuestionDialog.setArguments(args);
        recommendQuestionDialog.setCancelable(false);
        return recommendQuestionDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (getActivity() != null && dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.transparent));
                // Example: a 1080 px wide display gives an 810 px wide dialog, with height
                // following the content.
                window.setLayout((int) (0.75 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The icon jumps to 135 degrees when the animator starts and eases back to 0 over 300 ms.
        closeIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                unspinCloseIcon();
            }
        },100);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations=R.style.dialog_down_up_style;
        View view = inflater.inflate(R.layout.dialog_recommend_question, null);
        closeIcon=view.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinCloseIcon();
                // Dismissal is queued 50 ms after the spin starts, so the dialog goes away while
                // the 300 ms rotation is still running.
                closeIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },50);
            }
        });
        return view;
    }

    private void spinCloseIcon(){
        ObjectAnimator animator=ObjectAnimator.ofFloat(closeIcon,"rotation",0,135f);
        animator.setDuration(300);
        animator.start();
    }

    private void unspinCloseIcon(){
        ObjectAnimator animator=ObjectAnimator.ofFloat(closeIcon,"rotation",135f,0);
        animator.setDuration(300);
        animator.start();
    }
}
