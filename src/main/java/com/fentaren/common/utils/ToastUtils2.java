/*
 * Builds and shows platform AlertDialogs whose two buttons run View.OnClickListener actions,
 * adapted through listener(). The colour variant of showConfirmDialog builds on showDialog. The
 * HTML variant builds its own dialog so it can control cancelling. Every dialog method returns a
 * dialog that is already on screen.
 */
package com.fentaren.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.fentaren.common.R;

/**
 * Message dialogs: a title, a message and two buttons, each with an optional click action; and
 * the network-error message.
 */
public class ToastUtils2 {

    /**
     * Shows the dialog at once and returns it. A null action leaves that button only closing the
     * dialog.
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         String negative, final View.OnClickListener onNegative,
                                         String positive, final View.OnClickListener onPositive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(negative, listener(onNegative))
                .setPositiveButton(positive, listener(onPositive));
        // An empty or null title is skipped, so the dialog has no title area at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    /**
     * Tells the user that the network can't be reached.
     */
    public static void showNetworkError(Context context) {
        ToastUtils.showToast(context.getString(R.string.network_error));
    }

    /**
     * A dialog like showDialog whose button texts take the given colours.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String negative, int negativeColor, View.OnClickListener onNegative,
                                                String positive, int positiveColor, View.OnClickListener onPositive) {
        AlertDialog dialog = showDialog(context, title, message, negative, onNegative, positive, onPositive);
        // getButton only returns the buttons once the dialog has been shown, which showDialog
        // already did, so the colours can be set here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(negativeColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
        return dialog;
    }

    /**
     * A confirmation dialog: title, message (HTML, as the callers write it) and the two buttons
     * with their actions; cancelable says whether back or a tap outside may close it without a
     * choice.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                                String negative, View.OnClickListener onNegative,
                                                String positive, View.OnClickListener onPositive) {
        // Unlike showDialog, this sets the title even when it is empty, and the message goes
        // through Html.fromHtml so tags in it become styled text.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(Html.fromHtml(message))
                .setCancelable(cancelable)
                .setNegativeButton(negative, listener(onNegative))
                .setPositiveButton(positive, listener(onPositive))
                .create();
        // setCancelable above governs Back and this call governs a tap outside, so the one flag
        // controls both.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Adapts a View action to a dialog button listener. AlertDialog closes itself after the
     * button's listener runs.
     */
    private static DialogInterface.OnClickListener listener(final View.OnClickListener action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (action != null) {
                    // The action receives null instead of a View, so actions passed to these
                    // dialogs must not use their argument.
                    action.onClick(null);
                }
            }
        };
    }
}
