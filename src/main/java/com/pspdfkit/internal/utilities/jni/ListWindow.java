package com.pspdfkit.internal.utilities.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out slices of a list so callers can read it in windows instead of all at once.
 */
public class ListWindow<T> {

    @NonNull private final List<? extends T> items;

    public ListWindow(@NonNull List<? extends T> items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    @NonNull
    public ArrayList<T> copyRange(int offset, int max) {
        final ArrayList<T> arrayList = new ArrayList<>(max);

        final int size = size();
        for (int i = offset; i < Math.min(offset + max, size); ++i) {
            arrayList.add(items.get(i));
        }

        return arrayList;
    }
}
