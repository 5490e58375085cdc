/*
 * Rewrites the whole text on every change: it drops the spaces, puts a space before every fourth
 * digit after the first group, and replaces the text only when the result differs.
 */
package com.fentaren.common.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0000 1234 5678") as it is typed; the
 * spaces are only for the eye, readers strip them.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below fires afterTextChanged again; this flag makes that nested call return
        // at once.
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // E.g. "62220" becomes "6222 0": index 4 is the first to get a space.
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            // The caret always goes to the end, even after an edit in the middle.
            editText.setSelection(s.length());
            formatting = false;
        }
    }
}
