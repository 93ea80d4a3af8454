// Stand-in for the PDF SDK's com.pspdfkit.instant.listeners.InstantDocumentListener: events of an
// Instant document's authentication and sync.
package com.pspdfkit.instant.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;

public interface InstantDocumentListener {
    void onAuthenticationFailed(@NonNull InstantPdfDocument document, @NonNull InstantException exception);

    void onAuthenticationFinished(@NonNull InstantPdfDocument document, @NonNull String validJwt);

    void onSyncStarted(@NonNull InstantPdfDocument document);

    void onSyncError(@NonNull InstantPdfDocument document, @NonNull InstantException exception);

    void onSyncFinished(@NonNull InstantPdfDocument document);

    void onDocumentStateChanged(@NonNull InstantPdfDocument document, @NonNull InstantDocumentState state);

    void onDocumentCorrupted(@NonNull InstantPdfDocument document);

    void onDocumentInvalidated(@NonNull InstantPdfDocument document);
}
