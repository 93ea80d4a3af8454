// Stand-in for the PDF SDK's com.pspdfkit.instant.exceptions.InstantException: an Instant failure
// with its error code.
package com.pspdfkit.instant.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.PSPDFKitException;

public class InstantException extends PSPDFKitException {
    @NonNull private final InstantErrorCode errorCode;
    @Nullable private final String underlyingError;

    public InstantException(@NonNull String message) {
        this(InstantErrorCode.UNKNOWN, message, null);
    }

    public InstantException(@NonNull InstantErrorCode errorCode, @Nullable String message, @Nullable String underlyingError) {
        super(message);
        this.errorCode = errorCode;
        this.underlyingError = underlyingError;
    }

    @NonNull public InstantErrorCode getErrorCode() { return errorCode; }
    @Nullable public String getUnderlyingError() { return underlyingError; }
}
