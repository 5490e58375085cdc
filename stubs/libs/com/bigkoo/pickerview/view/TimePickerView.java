/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry
 * serves in the form the app names. Only the year-and-month picker the app builds: show() opens a
 * dialog listing the months from the current one on for twenty years ("2026年05月"), the chosen
 * one checked; "确定" reports the first day of the chosen month to the listener and "取消" closes
 * without a choice.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView {

    private static final int YEARS = 20;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private int selected;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        // Any type other than year and month throws here, where the library shows whichever wheels
        // the flags name.
        if (!type[0] || !type[1] || type[2] || type[3] || type[4] || type[5]) {
            throw new UnsupportedOperationException("only the year and month picker is replaced");
        }
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        final List<Date> months = new ArrayList<>();
        List<CharSequence> labels = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        // Only 240 months are listed, from the current one on, so earlier months cannot be picked,
        // unlike the library's wider default range. The date reported is midnight on the first of
        // the month.
        for (int i = 0; i < YEARS * 12; i++) {
            months.add(month.getTime());
            labels.add(format.format(month.getTime()));
            month.add(Calendar.MONTH, 1);
        }
        final int[] choice = {selected};
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels.toArray(new CharSequence[0]), selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        choice[0] = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = choice[0];
                        if (listener != null) {
                            listener.onTimeSelect(months.get(selected), dialog.getButton(AlertDialog.BUTTON_POSITIVE));
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
