package com.pspdfkit.internal.instant.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.document.InstantPdfDocument;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.listeners.InstantDocumentListener;

/**
 * Internal delegate that is used to forward listener events to the UI thread.
 */
public class InstantDocumentListenerMainThreadDelegate implements InstantDocumentListener {
    /**
     * Every callback is forwarded to this listener on the main looper, in the order the events
     * arrive, regardless of which thread raised them.
     */
    @NonNull private final InstantDocumentListener listener;
    @NonNull private final Handler handler = new Handler(Looper.getMainLooper());

    public InstantDocumentListenerMainThreadDelegate(@NonNull final InstantDocumentListener listener) {
        this.listener = listener;
    }

    /**
     * Posts rather than calls directly, so the wrapped listener never runs on the caller's thread
     * even when the caller already is the main thread.
     */
    @Override
    public void onAuthenticationFailed(@NonNull InstantPdfDocument document, @NonNull InstantException exception) {
        handler.post(() -> listener.onAuthenticationFailed(document, exception));
    }

    @Override
    public void onAuthenticationFinished(@NonNull InstantPdfDocument document, @NonNull String message) {
        handler.post(() -> listener.onAuthenticationFinished(document, message));
    }

    @Override
    public void onSyncStarted(@NonNull InstantPdfDocument document) {
        handler.post(() -> listener.onSyncStarted(document));
    }

    @Override
    public void onSyncError(@NonNull InstantPdfDocument document, @NonNull InstantException exception) {
        handler.post(() -> listener.onSyncError(document, exception));
    }

    @Override
    public void onSyncFinished(@NonNull InstantPdfDocument document) {
        handler.post(() -> listener.onSyncFinished(document));
    }

    @Override
    public void onDocumentStateChanged(@NonNull InstantPdfDocument document, @NonNull InstantDocumentState instantDocumentState) {
        handler.post(() -> listener.onDocumentStateChanged(document, instantDocumentState));
    }

    @Override
    public void onDocumentCorrupted(@NonNull InstantPdfDocument document) {
        handler.post(() -> listener.onDocumentCorrupted(document));
    }

    @Override
    public void onDocumentInvalidated(@NonNull InstantPdfDocument document) {
        handler.post(() -> listener.onDocumentInvalidated(document));
    }

    /**
     * Hashes as the wrapped listener so a delegate and its listener land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return listener.hashCode();
    }

    /**
     * A delegate equals another delegate wrapping an equal listener, and also the bare listener
     * itself, so a listener can be found or removed from a collection by passing either form. The
     * reverse comparison depends on the listener's own equals.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (that instanceof InstantDocumentListenerMainThreadDelegate) {
            return listener.equals(((InstantDocumentListenerMainThreadDelegate) that).listener);
        } else if (that instanceof InstantDocumentListener) {
            return listener.equals((InstantDocumentListener) that);
        } else {
            return false;
        }
    }
}
