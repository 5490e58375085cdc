/*
 * Keeps one shared instance for the whole process, holding the league ids chosen per filter key
 * and the last confirmed tab position. Every accessor is synchronized on that instance, and lists
 * are copied both on the way in and on the way out. Because of the copies, a caller can never
 * change a stored selection through a list it passed in or got back. clear returns both kinds of
 * state to empty, with the position reset to 0.
 */
package com.fentaren.tips.event.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The league filter's choices while the match lists live: the chosen leagues per filter page (by
 * key) and the filter tab last confirmed.
 */
public class EventSelectionCache {

    private static final EventSelectionCache INSTANCE = new EventSelectionCache();

    /**
     * Keyed by filter page; each value is a private copy that is never handed out directly.
     */
    private final Map<String, ArrayList<String>> selectedIds = new HashMap<>();
    private int selectedPos;

    public static EventSelectionCache getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of the leagues chosen under the key; null when none were saved.
     */
    public synchronized ArrayList<String> getSelectedIds(String key) {
        ArrayList<String> ids = selectedIds.get(key);
        return ids == null ? null : new ArrayList<>(ids);
    }

    /**
     * Saves a copy of the chosen leagues under the key; null forgets them.
     */
    public synchronized void saveSelectedIds(String key, ArrayList<String> ids) {
        if (ids == null) {
            selectedIds.remove(key);
        } else {
            selectedIds.put(key, new ArrayList<>(ids));
        }
    }

    public synchronized int getSelectedPos() {
        return selectedPos;
    }

    public synchronized void saveSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    /**
     * Forgets every choice.
     */
    public synchronized void clear() {
        selectedIds.clear();
        selectedPos = 0;
    }
}
