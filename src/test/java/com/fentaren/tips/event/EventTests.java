/*
 * Static helpers the live-score tests share for reading views and waiting on them. find and row
 * locate shown views by exact text, texts returns the visible texts under a view, and await polls
 * a condition while app time passes.
 */
package com.fentaren.tips.event;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

import apphost.AppHost;

import static org.junit.Assert.assertTrue;

/**
 * What the live-score tests do as a person or a device would: find a shown text, the row it is
 * in, and wait until something happened.
 */
public final class EventTests {

    private EventTests() {
    }

    /** The shown text view under root with exactly this text; null if none. */
    public static TextView find(View root, String text) {
        // A hidden view ends the search of its whole subtree, so text inside hidden views is never
        // returned.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The ancestor of the text's view that holds the view with this id (its list row). */
    public static View row(View root, String text, int id) {
        View view = find(root, text);
        // Walks up from the text's view until an ancestor contains the id; the result is null when
        // the text is not found.
        while (view != null && view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts shown under the view. */
    public static List<String> texts(View view) {
        return AppHost.visibleText(view);
    }

    /** Lets app time pass until the condition holds (at most 5 s). */
    public static void await(BooleanSupplier condition) {
        // Checks, then advances 100 ms, up to 50 times, so at most 5 s of app time; the final
        // assertTrue fails the test if the condition still does not hold.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppHost.settle(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
