// Stand-in for the PDF SDK's com.pspdfkit.undo.exceptions.RedoEditFailedException: an edit could not be redone.
package com.pspdfkit.undo.exceptions;

import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.PSPDFKitException;

public class RedoEditFailedException extends PSPDFKitException {
    public RedoEditFailedException(@Nullable String message) {
        super(message);
    }

    public RedoEditFailedException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
