/*
 * Null-tolerant emptiness checks: a null collection counts as empty, so isNotEmpty of null is
 * false.
 */
package be.pellatix.android.news.util;

import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
