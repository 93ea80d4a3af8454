package com.pspdfkit.internal.document.datastore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.jni.NativeDocumentData;
import com.pspdfkit.internal.jni.NativeDocumentDataStore;
import com.pspdfkit.internal.utilities.Preconditions;
import com.pspdfkit.internal.utilities.Utilities;

import java.util.List;

/**
 * Wraps a native data object; every accessor is synchronized on this instance, so concurrent reads
 * and writes through one wrapper are serialized.
 */
public class DocumentData {
    @NonNull
    private final NativeDocumentDataStore nativeDataStore;
    @NonNull
    private final NativeDocumentData nativeData;

    /**
     * The data store reference is held but no method shown here uses it.
     */
    public DocumentData(@NonNull NativeDocumentDataStore nativeDataStore, @NonNull NativeDocumentData nativeData) {
        this.nativeDataStore = nativeDataStore;
        this.nativeData = nativeData;
    }

    @NonNull
    public synchronized List<String> getKeys() {
        return nativeData.getKeys();
    }

    public synchronized int getInt(@NonNull String key) {
        return getInt(key, 0);
    }

    /**
     * A missing key, shown by a null from the native getter, yields defValue; the one-argument
     * overload passes 0.
     */
    public synchronized int getInt(@NonNull String key, int defValue) {
        Preconditions.requireArgumentNotNull(key, "key");
        Integer value = nativeData.getInt(key);
        return value != null ? value : defValue;
    }

    public synchronized float getFloat(@NonNull String key) {
        return getFloat(key, 0.0f);
    }

    /**
     * Same fallback as getInt: a null native value yields defValue, which the one-argument
     * overload sets to 0.0f.
     */
    public synchronized float getFloat(@NonNull String key, float defValue) {
        Preconditions.requireArgumentNotNull(key, "key");
        Float value = nativeData.getFloat(key);
        return value != null ? value : defValue;
    }

    /**
     * Unlike the numeric getters there is no default; null is passed straight to the caller.
     */
    @Nullable
    public synchronized String getString(@NonNull String key) {
        Preconditions.requireArgumentNotNull(key, "key");
        return nativeData.getString(key);
    }

    @Nullable
    public synchronized List<Integer> getIntList(@NonNull String key) {
        Preconditions.requireArgumentNotNull(key, "key");

        return nativeData.getIntList(key);
    }

    @Nullable
    public synchronized List<Float> getFloatList(@NonNull String key) {
        Preconditions.requireArgumentNotNull(key, "key");

        return nativeData.getFloatList(key);
    }

    @Nullable
    public synchronized List<String> getStringList(@NonNull String key) {
        Preconditions.requireArgumentNotNull(key, "key");

        return nativeData.getStringList(key);
    }

    public synchronized void putString(@NonNull String key, @Nullable String value) {
        Preconditions.requireArgumentNotNull(key, "key");
        nativeData.putString(key, value);
    }

    public synchronized void putInt(@NonNull String key, int value) {
        Preconditions.requireArgumentNotNull(key, "key");
        nativeData.putInt(key, value);
    }

    public synchronized void putFloat(@NonNull String key, float value) {
        Preconditions.requireArgumentNotNull(key, "key");
        nativeData.putFloat(key, value);
    }

    /**
     * The list is handed to the native store only after conversion through
     * Utilities.toArrayList; null is accepted and passed to that conversion.
     */
    public synchronized void putStringList(@NonNull String key, @Nullable List<String> values) {
        Preconditions.requireArgumentNotNull(key, "key");
        nativeData.putStringList(key, Utilities.toArrayList(values));
    }

    public synchronized void putIntList(@NonNull String key, @Nullable List<Integer> values) {
        Preconditions.requireArgumentNotNull(key, "key");
        nativeData.putIntList(key, Utilities.toArrayList(values));
    }

    public synchronized void putFloatList(@NonNull String key, @Nullable List<Float> values) {
        Preconditions.requireArgumentNotNull(key, "key");
        nativeData.putFloatList(key, Utilities.toArrayList(values));
    }

    public synchronized void clearValue(@NonNull String key) {
        Preconditions.requireArgumentNotNull(key, "key");
        nativeData.clearKey(key);
    }

    public synchronized void clear() {
        nativeData.clear();
    }
}
