/*
 * Keeps a texts array and an index into it. setTextArray shows entry 0 without animation, while
 * next and previous step the index with wraparound and fade the change. The click handler reads
 * the same index, so it reports the text currently shown. TextSwitcher asks makeView for the two
 * TextViews it alternates between.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * A one-line text switcher that loops over its texts: after the last comes the first again. A tap
 * tells the listener the position of the text shown.
 */
public class LoopTextSwitcher extends TextSwitcher implements TextSwitcher.ViewFactory {

    /**
     * Told the position of the text that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * texts is never null, because setTextArray swaps null for an empty array, so the length
     * checks guard every access.
     */
    private String[] texts = new String[0];
    private int index;
    private OnItemClickListener onItemClickListener;

    public LoopTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Shows the first text at once; null clears the texts.
     */
    public void setTextArray(String[] texts) {
        // The array is kept, not copied, so the caller's later edits show up on the next switch.
        this.texts = texts == null ? new String[0] : texts;
        index = 0;
        // setCurrentText changes the text without animation; null clears it.
        setCurrentText(this.texts.length > 0 ? this.texts[0] : null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty texts give no report, since index 0 would point at nothing.
                if (onItemClickListener != null && texts.length > 0) {
                    onItemClickListener.onItemClick(index);
                }
            }
        });
    }

    public int getSwitcherCount() {
        return texts.length;
    }

    public void next() {
        if (texts.length > 0) {
            // For example, with 3 texts, index 2 steps to 0.
            index = (index + 1) % texts.length;
            setText(texts[index]);
        }
    }

    public void previous() {
        if (texts.length > 0) {
            // Adding the length keeps the value non-negative before the modulo, for example index
            // 0 of 3 gives (0 - 1 + 3) % 3 = 2.
            index = (index - 1 + texts.length) % texts.length;
            setText(texts[index]);
        }
    }
}
