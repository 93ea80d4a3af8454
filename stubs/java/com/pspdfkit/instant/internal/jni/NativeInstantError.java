// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeInstantError: an error of the native Instant client.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeInstantError {
    @NonNull private final NativeInstantErrorCode code;
    @NonNull private final String message;
    @Nullable private final String underlyingError;

    public NativeInstantError(@NonNull NativeInstantErrorCode code, @NonNull String message, @Nullable String underlyingError) {
        this.code = code;
        this.message = message;
        this.underlyingError = underlyingError;
    }

    @NonNull public NativeInstantErrorCode getCode() { return code; }
    @NonNull public String getMessage() { return message; }
    @Nullable public String getUnderlyingError() { return underlyingError; }
}
