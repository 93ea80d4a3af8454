// Stand-in for the PDF SDK's com.pspdfkit.instant.exceptions.InstantDownloadException: a failed Instant document download.
package com.pspdfkit.instant.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InstantDownloadException extends InstantException {
    public InstantDownloadException(@NonNull String message) {
        super(message);
    }

    public InstantDownloadException(@NonNull InstantErrorCode errorCode, @Nullable String message, @Nullable String underlyingError) {
        super(errorCode, message, underlyingError);
    }
}
