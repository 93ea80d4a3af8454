package com.pspdfkit.internal.utilities.serialization;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Interface for objects that can be serialized to JSON and deserialized from JSON.
 */
public interface JsonSerializer<T> {

    /**
     * Both directions accept and may return null, so callers must handle null results.
     */
    @Nullable
    JSONObject serialize(@Nullable T objectToSerialize);

    @Nullable
    T deserialize(@Nullable JSONObject serializationInfo);
}
