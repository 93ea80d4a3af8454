package be.pellatix.android.news.util;

public final class ObjectUtil {

    private ObjectUtil() {}

    /**
     * Two nulls count as not equal.
     */
    public static boolean areEquals(final Object first, final Object second) {
        return null != first && null != second && first.equals(second);
    }

    public static int safeHashCode(final Object subject) {
        // Null hashes to 0.
        return subject != null ? subject.hashCode() : 0;
    }
}
