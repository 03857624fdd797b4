/*
 * Emptiness checks that treat null, empty text, empty collections, empty maps and empty arrays
 * alike; any other non-null object counts as present.
 */
package com.soldato.myapplication.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ObjectUtils {

    /**
     * True for null, and for an empty CharSequence, Collection, Map or array.
     */
    public static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Array.getLength also handles primitive arrays, so an empty int[] is reported empty where
        // a cast to Object[] would fail.
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        return false;
    }

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }
}
