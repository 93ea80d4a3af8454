package mobi.zennotix.android.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Utility class for {@link List} related features.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Check if the given Collection is either null or empty.
     *
     * @return <code>true</code>: the list is either null or empty.
     */
    public static <T> boolean isEmpty(Collection<T> source) {
        return source == null || source.isEmpty();
    }

    /**
     * Two nulls are equal, one null is not, otherwise List.equals compares elements in order.
     */
    public static <T> boolean equalLists(List<T> list1, List<T> list2) {
        if (list1 == null && list2 == null) return true;

        if (list1 == null || list2 == null) return false;

        return list1.equals(list2);
    }

    /**
     * @param source List to split.
     * @param size   Size of smaller lists
     * @return Split list
     */
    public static <T> List<List<T>> split(List<T> source, int size) {

        List<List<T>> result = new ArrayList<List<T>>();

        if (ListUtils.isEmpty(source)) return result;

        int sourceSize = source.size();

        // size must be positive; zero makes this loop never end, and a negative size fails in
        // subList.
        for (int i = 0; i < sourceSize; i += size) {
            // Each chunk is copied, so later changes to source don't show through; e.g. 5 items
            // with size 2 give [2,2,1].
            List<T> newList = new ArrayList<T>(source.subList(i, Math.min(sourceSize, i + size)));
            result.add(newList);
        }

        return result;
    }

    /**
     * @return Safe get to retrieve List items. If the list is null or the index is out of bounds, null will be returned.
     */
    public static <T> T safeGet(List<T> list, int idx) {
        if (list == null) return null;

        try {
            // Negative indexes also throw IndexOutOfBoundsException and so return null.
            return list.get(idx);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Remove duplicates from a given list
     *
     * @param source the list to remove duplicates from
     * @return the list with possible removed duplicates
     */
    public static <T> List<T> removeDuplicates(List<T> source) {

        // Don't process empty or 1-item lists
        if (ListUtils.isEmpty(source) || source.size() == 1) return source;

        // Create a new result
        List<T> result = new ArrayList<>(source.size());

        // Only add an element once to the new array
        for (T current : source) {

            // contains makes this quadratic; the first occurrence of each element keeps its
            // position.
            if (!result.contains(current)) {
                result.add(current);
            }

        }

        return result;

    }

}
