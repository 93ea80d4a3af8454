// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDigitalSignatureCreator: writes a digital signature into a
// signature form field in three steps (prepare, data to sign, finish). The stand-in native layer
// creates no signatures: every step reports an error.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class NativeDigitalSignatureCreator {
    /** The value of a step, or its error. */
    public static class Result<T> {
        @Nullable private final T value;
        @Nullable private final NativeDigitalSignatureError error;

        Result(@Nullable T value, @Nullable NativeDigitalSignatureError error) {
            this.value = value;
            this.error = error;
        }

        public boolean getHasError() { return error != null; }
        @Nullable public NativeDigitalSignatureError getError() { return error; }
        @Nullable public T getValue() { return value; }
    }

    /** The bytes to sign for a form field and the options to sign them with. */
    public static class DataToSign {
        @NonNull private final byte[] data;
        @NonNull private final SignerOptions signerOptions;

        public DataToSign(@NonNull byte[] data, @NonNull SignerOptions signerOptions) {
            this.data = data;
            this.signerOptions = signerOptions;
        }

        @NonNull public byte[] getData() { return data; }
        @NonNull public SignerOptions getSignerOptions() { return signerOptions; }
    }

    public static class SignerOptions {
        @NonNull private final NativeHashAlgorithm hashAlgorithm;

        public SignerOptions(@NonNull NativeHashAlgorithm hashAlgorithm) { this.hashAlgorithm = hashAlgorithm; }

        @NonNull public NativeHashAlgorithm getHashAlgorithm() { return hashAlgorithm; }
    }

    private NativeDigitalSignatureCreator() {
    }

    @NonNull
    public static Result<NativeDigitalSignatureCreator> create(@NonNull ArrayList<NativeX509Certificate> certificates,
                                                               @NonNull NativeDigitalSignatureMetadata metadata) {
        return new Result<>(null, NativeDigitalSignatureError.unavailable());
    }

    @NonNull
    public Result<Void> prepareSignature(@NonNull NativeFormField formField, @NonNull NativeDataProvider output) {
        return new Result<>(null, NativeDigitalSignatureError.unavailable());
    }

    @NonNull
    public Result<DataToSign> getDataToSign(@NonNull String formFieldName, @NonNull NativeDataProvider output) {
        return new Result<>(null, NativeDigitalSignatureError.unavailable());
    }

    @NonNull
    public Result<Void> finishSignature(@NonNull String formFieldName, @NonNull byte[] signature, @NonNull NativeDataProvider output) {
        return new Result<>(null, NativeDigitalSignatureError.unavailable());
    }
}
