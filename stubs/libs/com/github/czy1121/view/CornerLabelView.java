/*
 * Stand-in for CornerLabelView (com.github.czy1121.view), which no registry serves in the form the
 * app names: a label drawn as a band across the top-right corner of its bounds with a line of text
 * on it. Only the members the app's code calls.
 */
package com.github.czy1121.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CornerLabelView extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text1 = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        // Only a top-right band with a fixed colour and text size is drawn, and the attributes are
        // not read. The library's second text line and its other corner positions are not offered.
        super(context, attrs);
        fill.setColor(Color.parseColor("#E64545"));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The label's text. */
    public CornerLabelView setText1(String text1) {
        this.text1 = text1 == null ? "" : text1;
        setContentDescription(this.text1);
        invalidate();
        return this;
    }

    public String getText1() {
        return text1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float thickness = Math.min(w, h) / 3f;
        band.reset();
        band.moveTo(w - 2 * thickness, 0);
        band.lineTo(w - thickness, 0);
        band.lineTo(w, thickness);
        band.lineTo(w, 2 * thickness);
        band.close();
        canvas.drawPath(band, fill);
        canvas.save();
        canvas.rotate(45, w - thickness, thickness);
        canvas.drawText(text1, w - thickness, thickness + text.getTextSize() / 3, text);
        canvas.restore();
    }
}
