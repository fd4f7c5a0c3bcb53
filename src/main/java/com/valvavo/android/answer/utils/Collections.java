package com.valvavo.android.answer.utils;

import java.util.Collection;

/**
 * Null-safe checks on collections.
 */
public class Collections {

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        // The check short-circuits, so isEmpty is never called on null.
        return collection == null || collection.isEmpty();
    }

    /**
     * False for an empty or null collection, otherwise whether it contains o.
     */
    public static boolean isContains(Collection<?> collection, Object o) {
        // Checking isEmpty first keeps contains from being called on a null collection.
        return !isEmpty(collection) && collection.contains(o);
    }
}
