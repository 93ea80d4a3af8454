package mobi.zennotix.android.common.utils;

import java.util.Arrays;

public final class ArrayUtils {

    private ArrayUtils()
    {

    }

    /**
     * Function that concats two arrays of generic type
     *
     * @param a,    start array
     * @param b,    array to add
     * @param <T>,  generic type of start array and array to add
     * @return concated array
     */
    public static <T> T[] concat(T[] a, T[] b)
    {
        // copyOf keeps the runtime component type of a, so the result has a's array type; adding
        // b's elements can throw ArrayStoreException if they do not fit that type.
        T[] result = Arrays.copyOf(a, a.length + b.length);
        // Neither array may be null. Example: a of length 2 and b of length 3 give a length 5
        // result, with b at indices 2 to 4.
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
