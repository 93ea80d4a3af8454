// Stand-in for the PDF SDK's com.pspdfkit.exceptions.PSPDFKitException: the base of the SDK's runtime errors.
package com.pspdfkit.exceptions;

import androidx.annotation.Nullable;

public class PSPDFKitException extends RuntimeException {
    public PSPDFKitException(@Nullable String message) {
        super(message);
    }

    public PSPDFKitException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
