package com.pspdfkit.internal.ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Saves objects on an Activity level. */
public class ActivityObjectStore {

    /**
     * Weak keys let a finished activity and its store be collected without an explicit remove;
     * stored values are also weak and can vanish at any time.
     */
    private final WeakHashMap<Activity, Map<Class, WeakReference<Object>>> storesByActivity =
            new WeakHashMap<>(2);

    /** Put a reference for the given key, referring to the given object. */
    public <T> void put(@NonNull final Activity key, @NonNull T storedObject, Class<T> type) {
        Map<Class, WeakReference<Object>> store = storesByActivity.get(key);
        if (store == null) {
            store = new HashMap<>();
            storesByActivity.put(key, store);
        }

        store.put(type, new WeakReference<>(storedObject));
    }

    /** Attempts to get the object of type T that was previously stored. */
    @SuppressWarnings("unchecked")
    public @Nullable <T> T get(@NonNull Activity key, Class<T> type) {
        final Map<Class, WeakReference<Object>> store = storesByActivity.get(key);
        if (store == null) {
            return null;
        }
        final WeakReference<Object> storedItemReference = store.get(type);
        if (storedItemReference == null) {
            return null;
        }
        // A collected object drops its entry, so a later get for the same type returns null
        // without looking it up again.
        final Object storedItem = storedItemReference.get();
        if (storedItem == null) {
            store.remove(type);
        }
        return (T) storedItem;
    }

    /** Remove the given key. */
    public void remove(@NonNull final Activity key) {
        storesByActivity.remove(key);
    }
}
