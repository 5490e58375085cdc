/*
 * Keeps a bounded history in insertion order. Both methods lock on the list object, so adds from
 * several threads don't interleave, and getAll returns a snapshot the caller can iterate without
 * holding the lock.
 */
package com.fentaren.common.guard;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A list that keeps at most a fixed number of items: adding one more drops the oldest.
 */
public class BoundedList<T> {
    private final int maxSize;
    private final LinkedList<T> items = new LinkedList<>();

    public BoundedList(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void add(T item) {
        items.addLast(item);
        // Each add grows the list by one, so at most one item is dropped. With maxSize 0 every
        // item is dropped at once. Example with maxSize 3: adding a, b, c, d leaves b, c, d.
        while (items.size() > maxSize) {
            items.removeFirst();
        }
    }

    /**
     * A copy of the items, oldest first.
     */
    public synchronized List<T> getAll() {
        return new ArrayList<>(items);
    }
}
