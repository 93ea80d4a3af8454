// Stand-in for the PDF SDK's com.pspdfkit.internal.instant.client.InstantDocumentDelegate: passes an Instant document's
// sync events on to its listeners. The stand-in does not track the document state, so state changes are not announced.
package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.listeners.InstantDocumentListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstantDocumentDelegate {
    @NonNull private final InstantPdfDocument document;
    @NonNull private final List<InstantDocumentListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable private AnnotationSyncDelegate annotationSyncDelegate;

    public InstantDocumentDelegate(@NonNull InstantPdfDocument document) {
        this.document = document;
    }

    public void addInstantDocumentListener(@NonNull InstantDocumentListener listener) { listeners.add(listener); }

    public void removeInstantDocumentListener(@NonNull InstantDocumentListener listener) { listeners.remove(listener); }

    public void setAnnotationSyncDelegate(@Nullable AnnotationSyncDelegate delegate) { annotationSyncDelegate = delegate; }

    @Nullable
    public AnnotationSyncDelegate getAnnotationSyncDelegate() { return annotationSyncDelegate; }

    public void notifySyncStarted() {
        for (InstantDocumentListener listener : listeners) listener.onSyncStarted(document);
    }

    public void notifySyncFinished() {
        for (InstantDocumentListener listener : listeners) listener.onSyncFinished(document);
    }

    public void notifySyncError(@NonNull InstantException exception) {
        for (InstantDocumentListener listener : listeners) listener.onSyncError(document, exception);
    }

    public void notifyDocumentStateChanged() { }
}
