package be.pellatix.android.news.util;

public final class LongUtil {

    /**
     * Boxed constant; it is unboxed when used as the default below.
     */
    public static final Long UNKNOWN_LONG = -1L;

    public static long parseLongSilently(final String value) {
        return parseLongSilently(value, UNKNOWN_LONG);
    }

    /**
     * Null or non-numeric input returns defaultValue, for example "12a" gives -1 with the
     * one-argument form.
     */
    public static long parseLongSilently(final String value, final long defaultValue) {
        long parsedValue = defaultValue;
        try {
            parsedValue = Long.parseLong(value);
        } catch (NumberFormatException e) {
        }
        return parsedValue;
    }

    private LongUtil() {
    }
}
