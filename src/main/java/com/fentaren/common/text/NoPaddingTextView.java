/*
 * Turns off font padding in the two-argument constructor, which the one-argument one also goes
 * through, so views built in code and views from XML both lose it.
 */
package com.fentaren.common.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view without the font's extra top and bottom padding, so large digits sit flush with
 * what is beside them.
 */
public class NoPaddingTextView extends AppCompatTextView {

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides an includeFontPadding given in XML.
        setIncludeFontPadding(false);
    }
}
