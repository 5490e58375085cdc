/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (see OptionsPickerView). Only the members
 * the app's code calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int cancelColor;
    private int submitColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Text colour of the cancel button. */
    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    /** Text colour of the confirm button. */
    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, cancelColor, submitColor);
    }
}
