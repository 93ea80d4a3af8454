// Stand-in for the PDF SDK's com.pspdfkit.instant.listeners.SimpleInstantDocumentListener: an
// InstantDocumentListener that ignores every event.
package com.pspdfkit.instant.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;

public class SimpleInstantDocumentListener implements InstantDocumentListener {
    @Override public void onAuthenticationFailed(@NonNull InstantPdfDocument document, @NonNull InstantException exception) { }
    @Override public void onAuthenticationFinished(@NonNull InstantPdfDocument document, @NonNull String validJwt) { }
    @Override public void onSyncStarted(@NonNull InstantPdfDocument document) { }
    @Override public void onSyncError(@NonNull InstantPdfDocument document, @NonNull InstantException exception) { }
    @Override public void onSyncFinished(@NonNull InstantPdfDocument document) { }
    @Override public void onDocumentStateChanged(@NonNull InstantPdfDocument document, @NonNull InstantDocumentState state) { }
    @Override public void onDocumentCorrupted(@NonNull InstantPdfDocument document) { }
    @Override public void onDocumentInvalidated(@NonNull InstantPdfDocument document) { }
}
