// Stand-in for the PDF SDK's com.pspdfkit.instant.exceptions.InstantSyncException: a failed Instant sync.
package com.pspdfkit.instant.exceptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InstantSyncException extends InstantException {
    public InstantSyncException(@NonNull InstantErrorCode errorCode, @Nullable String message, @Nullable String underlyingError) {
        super(errorCode, message, underlyingError);
    }
}
