/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry
 * serves in the form the app names: show() opens a dialog listing the options with the selected one
 * checked; tapping an option selects it, "确定" reports its index to the listener and "取消" closes
 * without a choice. With a second column each row is one option of the first column with one of
 * its own options of the second, and both indexes are reported. Only the members the app's code
 * calls.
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
    private List<List<T>> options2;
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

    /** The options of the first column and, for each of them, its options in the second column. */
    public void setPicker(List<T> options, List<List<T>> options2) {
        setPicker(options);
        this.options2 = options2;
    }

    /** The option checked when the dialog opens. */
    public void setSelectOptions(int option) {
        // The index counts the dialog's rows, which with a second column are pairs: with A (two
        // second-column options) and B (one), 1 checks A's second pair. The library's wheels read
        // it as a first-column index and would select B.
        selected = option;
    }

    public void show() {
        // Each row is {first column index, second column index}.
        final List<int[]> rows = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            List<T> second = options2 == null || i >= options2.size() ? null : options2.get(i);
            // An option whose second-column list is empty gets no row, so it cannot be chosen
            // here. The library's first wheel still lists it.
            if (second == null) {
                rows.add(new int[]{i, 0});
                labels.add(String.valueOf(options.get(i)));
            } else {
                for (int j = 0; j < second.size(); j++) {
                    rows.add(new int[]{i, j});
                    labels.add(options.get(i) + "  " + second.get(j));
                }
            }
        }
        CharSequence[] items = labels.toArray(new CharSequence[0]);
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
                        if (choice[0] < 0 || choice[0] >= rows.size()) {
                            return;
                        }
                        selected = choice[0];
                        if (listener != null) {
                            listener.onOptionsSelect(rows.get(selected)[0], rows.get(selected)[1], 0, dialog.getButton(AlertDialog.BUTTON_POSITIVE));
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
