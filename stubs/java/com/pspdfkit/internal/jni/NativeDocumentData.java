// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDocumentData: values stored for a document by the SDK (kept in memory).
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NativeDocumentData {
    private final Map<String, Object> values = new HashMap<>();

    @NonNull public synchronized ArrayList<String> getKeys() { return new ArrayList<>(values.keySet()); }
    @Nullable public synchronized Integer getInt(@NonNull String key) { return get(key, Integer.class); }
    @Nullable public synchronized Float getFloat(@NonNull String key) { return get(key, Float.class); }
    @Nullable public synchronized String getString(@NonNull String key) { return get(key, String.class); }

    @SuppressWarnings("unchecked")
    @Nullable public synchronized ArrayList<Integer> getIntList(@NonNull String key) { return get(key, ArrayList.class); }

    @SuppressWarnings("unchecked")
    @Nullable public synchronized ArrayList<Float> getFloatList(@NonNull String key) { return get(key, ArrayList.class); }

    @SuppressWarnings("unchecked")
    @Nullable public synchronized ArrayList<String> getStringList(@NonNull String key) { return get(key, ArrayList.class); }

    public synchronized void putInt(@NonNull String key, int value) { values.put(key, value); }
    public synchronized void putFloat(@NonNull String key, float value) { values.put(key, value); }
    public synchronized void putString(@NonNull String key, @NonNull String value) { values.put(key, value); }
    public synchronized void putIntList(@NonNull String key, @NonNull ArrayList<Integer> value) { values.put(key, new ArrayList<>(value)); }
    public synchronized void putFloatList(@NonNull String key, @NonNull ArrayList<Float> value) { values.put(key, new ArrayList<>(value)); }
    public synchronized void putStringList(@NonNull String key, @NonNull ArrayList<String> value) { values.put(key, new ArrayList<>(value)); }
    public synchronized void clearKey(@NonNull String key) { values.remove(key); }
    public synchronized void clear() { values.clear(); }

    @Nullable
    private <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        // For the list getters, this stub checks only that the value is an ArrayList, not its
        // element type, so a list stored by any of the three list put methods is returned by any
        // list getter.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
