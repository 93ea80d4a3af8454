// Stand-in for the PDF SDK's com.pspdfkit.undo.exceptions.UndoEditFailedException: an edit could not be undone.
package com.pspdfkit.undo.exceptions;

import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.PSPDFKitException;

public class UndoEditFailedException extends PSPDFKitException {
    public UndoEditFailedException(@Nullable String message) {
        super(message);
    }

    public UndoEditFailedException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
