package com.pspdfkit.internal.db.signatures;

import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.serialization.JsonArrayConverter;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.exceptions.Exceptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes BiometricSignatureData to JSON and deserializes it from JSON.
 */
public class BiometricSignatureDataJsonSerializer {

    private final String logTag = "PSPDF.BioSignDatJsonSer";

    @Nullable
    public JSONObject toJson(@Nullable final BiometricSignatureData biometricSignatureData) {
        if (biometricSignatureData == null) {
            return null;
        }

        final JSONObject json = new JSONObject();

        try {
            json.put("pressurePoints", JsonArrayConverter.toJsonArray(biometricSignatureData.getPressurePoints()));
            json.put("timePoints", JsonArrayConverter.toJsonArray(biometricSignatureData.getTimePoints()));
            // A null input method is stored as a null value, and JSONObject.put with null removes
            // the key, so fromJson then leaves the builder default.
            json.put("inputMethod", biometricSignatureData.getInputMethod() != null ? biometricSignatureData.getInputMethod().name() : null);
            json.put("touchRadius", biometricSignatureData.getTouchRadius());
        } catch (JSONException e) {
            PdfLog.e(logTag, e, "Error while serializing biometric signature data.");
            // Exceptions.propagate rethrows the checked JSONException wrapped as an unchecked
            // exception, so callers never get a partial object.
            throw Exceptions.propagate(e);
        }

        return json;
    }

    @Nullable
    public BiometricSignatureData fromJson(@Nullable final JSONObject json) {
        if (json == null) {
            return null;
        }

        try {
            final BiometricSignatureData.Builder builder = new BiometricSignatureData.Builder();

            // Each key is optional, so JSON missing a field still builds, with builder defaults
            // for it.
            if (json.has("pressurePoints")) {
                builder.setPressurePoints(JsonArrayConverter.toFloatList(json.getJSONArray("pressurePoints")));
            }
            if (json.has("timePoints")) {
                builder.setTimePoints(JsonArrayConverter.toLongList(json.getJSONArray("timePoints")));
            }

            if (json.has("inputMethod")) {
                // valueOf needs the exact enum constant name written by toJson; an unknown name
                // throws IllegalArgumentException, which the catch below does not handle.
                builder.setInputMethod(BiometricSignatureData.InputMethod.valueOf(json.getString("inputMethod")));
            }
            if (json.has("touchRadius")) {
                // JSON keeps numbers as doubles, so the radius is narrowed back to float.
                builder.setTouchRadius((float) json.getDouble("touchRadius"));
            }

            return builder.build();
        } catch (JSONException e) {
            PdfLog.e(logTag, e, "Error while deserializing biometric signature data.");
            throw Exceptions.propagate(e);
        }
    }
}
