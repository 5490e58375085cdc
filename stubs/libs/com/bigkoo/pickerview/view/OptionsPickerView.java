/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry
 * serves in the form the app names: show() opens a dialog listing the options with the selected one
 * checked; tapping an option selects it, "确定" reports its index to the listener and "取消" closes
 * without a choice. Only the members the app's code calls.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int cancelColor;
    private final int submitColor;
    private List<T> options = new ArrayList<>();
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int cancelColor, int submitColor) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    /** The options of the single column, shown by their toString(). */
    public void setPicker(List<T> options) {
        this.options = options == null ? new ArrayList<T>() : options;
    }

    /** The option checked when the dialog opens. */
    public void setSelectOptions(int option) {
        selected = option;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        final int[] choice = {selected};
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        choice[0] = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (choice[0] < 0 || choice[0] >= options.size()) {
                            return;
                        }
                        selected = choice[0];
                        if (listener != null) {
                            listener.onOptionsSelect(selected, 0, 0, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                        }
                    }
                })
                .create();
        dialog.show();
        if (cancelColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
        if (submitColor != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitColor);
        }
    }
}
