// Stand-in for the PDF SDK's com.pspdfkit.exceptions.InvalidThemeException: the activity theme lacks what the SDK's views need.
package com.pspdfkit.exceptions;

import androidx.annotation.Nullable;

public class InvalidThemeException extends PSPDFKitException {
    public InvalidThemeException(@Nullable String message) {
        super(message);
    }
}
