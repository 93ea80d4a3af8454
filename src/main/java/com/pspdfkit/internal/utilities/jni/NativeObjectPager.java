package com.pspdfkit.internal.utilities.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class that is used to get paged access to native objects returned by JNI.
 */
public class NativeObjectPager<T> {

    /**
     * The list is held, not copied, so later changes to it show up in size() and get().
     */
    @NonNull private final List<? extends T> objects;

    /**
     * Creates a new pager.
     *
     * @param objects native objects that will be paged.
     */
    public NativeObjectPager(@NonNull final List<? extends T> objects) {
        this.objects = objects;
    }

    public int size() {
        return objects.size();
    }

    /**
     * Returns a list of objects from the given page.
     *
     * @param startIndex Initial index.
     * @param count      Number of elements.
     * @return Returns a list containing objects from startIndex up to startIndex + count or
     * until the object list is completely iterated.
     */
    @NonNull
    public ArrayList<T> get(final int startIndex, final int count) {
        // The capacity is the requested count, so a negative count throws here before any item is
        // read.
        final ArrayList<T> annotations = new ArrayList<>(count);
        final int totalObjectCount = size();
        // The end is clamped to the list size, so a page past the end comes back short or empty.
        // Example: size 10, start 8, count 5 gives items 8 and 9.
        final int endIndex = Math.min(startIndex + count, totalObjectCount);
        for (int i = startIndex; i < endIndex; ++i) {
            annotations.add(objects.get(i));
        }
        return annotations;
    }
}
