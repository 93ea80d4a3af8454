package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.client.InstantProgress;
import com.pspdfkit.instant.exceptions.InstantSyncException;
import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressObserver;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeServerChangeApplicator;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.instant.internal.jni.NativeSyncRequestHint;
import com.pspdfkit.instant.internal.jni.NativeSyncRequestType;
import com.pspdfkit.internal.instant.core.NativeConverters;
import com.pspdfkit.internal.instant.document.InternalInstantPdfDocument;
import com.pspdfkit.internal.instant.utilities.InstantErrorUtils;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashSet;

/**
 * Bridges native sync callbacks to an Rx progress stream and to document listeners. Registers
 * itself as the document delegate's sync delegate on construction.
 */
public final class InstantAnnotationSyncManager implements AnnotationSyncDelegate {

    private static final String LOG_TAG = "PSPDF.InstAnnotSyncMgr";

    @NonNull private final InternalInstantPdfDocument document;
    @NonNull private final InternalInstantDocumentDescriptor instantDocumentDescriptor;
    @NonNull private final InstantDocumentDelegate documentDelegate;

    /**
     * Emitted just before completion, so subscribers always end on 100 percent in a final state.
     */
    private static final InstantProgress PROGRESS_FINAL_STATE = new InstantProgress(100, true);

    /**
     * This will be notified if during annotation sync new progress is reported from the native
     * core. Only the most recently reported progress is relevant for the app developer.
     */
    @NonNull private PublishSubject<InstantProgress> instantProgressPublishSubject = PublishSubject.create();
    @Nullable private NativeProgressReporter progressReporter;
    @Nullable private NativeProgressObserver progressObserver;

    public InstantAnnotationSyncManager(@NonNull InternalInstantPdfDocument document) {
        this.document = document;
        this.instantDocumentDescriptor = document.getInstantDocumentDescriptor().getInternal();
        this.documentDelegate = instantDocumentDescriptor.getDocumentDelegate();
        documentDelegate.setAnnotationSyncDelegate(this);
    }

    @NonNull
    private static InstantSyncException getAnnotationSyncException(@NonNull NativeInstantError error) {
        return new InstantSyncException(NativeConverters.convertNativeErrorCodeToInstantErrorCode(error.getCode()),
                error.getMessage(), error.getUnderlyingError());
    }

    @NonNull
    public Flowable<InstantProgress> syncAnnotationsAsync(boolean push, boolean listenForUpdates) {
        // Deferred so that each subscription starts its own sync and then subscribes to the
        // subject that was current when that sync was started.
        return Flowable.defer(() -> {
            final PublishSubject<InstantProgress> progressSubject = instantProgressPublishSubject;
            startAnnotationSync(push, listenForUpdates);
            // LATEST drops intermediate progress when the consumer lags, because only the newest
            // value matters.
            return progressSubject.toFlowable(BackpressureStrategy.LATEST);
        });
    }

    private void startAnnotationSync(boolean push, boolean listenForUpdates) {
        NativeSyncRequestHint hint = listenForUpdates ? NativeSyncRequestHint.LISTEN_FOR_UPDATES : NativeSyncRequestHint.FETCH_UPDATES;
        if (push) {
            // Push changes takes precedence over listen for updates.
            hint = NativeSyncRequestHint.PUSH_CHANGES;
        }

        // Held on the annotation provider, the same lock that applySyncChanges takes, so starting
        // a sync cannot overlap a local write or the application of server changes.
        synchronized (document.getAnnotationProvider()) {
            NativeInstantError error = instantDocumentDescriptor.getNativeServerDocumentLayer().startSyncingWithHint(hint);
            // A failed start goes through the usual failure path, which emits the error, resets
            // state and may retry.
            if (error != null) {
                didFailSyncing(instantDocumentDescriptor.getNativeServerDocumentLayer(), error);
            }
        }
    }

    @Override
    public void didBeginSyncCycle(NativeServerDocumentLayer layer) {
        documentDelegate.notifySyncStarted();
    }

    /**
     * Synchronized with resetSyncProgress so the tracked reporter and observer are swapped or
     * cleared together.
     */
    @Override
    public synchronized void didBeginTransfer(
            @NonNull NativeServerDocumentLayer layer,
            @NonNull NativeSyncRequestType requestType,
            @Nullable NativeProgressReporter oldProgressReporter,
            @NonNull NativeProgressReporter newProgressReporter
    ) {
        // Only take over the new reporter if it replaces the one currently tracked.
        if (progressReporter != null && progressReporter != oldProgressReporter) {
            // A transfer whose reporter is not chained from the tracked one is ignored, so its
            // progress never reaches subscribers.
            return;
        }

        progressReporter = newProgressReporter;
        progressObserver = new AnnotationSyncProgressObserver(instantProgressPublishSubject);
        newProgressReporter.addObserver(progressObserver);

        // Long-polling for server changes does not count as a document state change worth
        // announcing.
        if (requestType != NativeSyncRequestType.LISTEN_FOR_CHANGES) {
            documentDelegate.notifyDocumentStateChanged();
        }
    }

    @Override
    public void didBeginReceivingData(NativeServerDocumentLayer layer) {
        documentDelegate.notifyDocumentStateChanged();
    }

    @Override
    public void wantsToApplyChanges(@NonNull NativeServerDocumentLayer layer, @NonNull NativeServerChangeApplicator changeApplicator) {
        // The write lock keeps rendering out while annotations change underneath it. It is
        // released before notifying the layer, so the refresh callback runs unlocked.
        document.getRenderingLock().writeLock().lock();
        try {
            applySyncChanges(changeApplicator);
        } finally {
            document.getRenderingLock().writeLock().unlock();
        }
        instantDocumentDescriptor.getNativeServerDocumentLayer()
                .didRefreshAfterApplyingChanges(changeApplicator, document.isListeningToServerChanges());
    }

    @Override
    public void didFailSyncing(@NonNull NativeServerDocumentLayer layer, @NonNull NativeInstantError error) {

        final InstantSyncException syncError = getAnnotationSyncException(error);
        // The error terminates the current subject. resetSyncProgress then replaces it so the next
        // subscription gets a fresh stream.
        instantProgressPublishSubject.onError(syncError);
        resetSyncProgress();
        documentDelegate.notifySyncError(syncError);
        documentDelegate.notifyDocumentStateChanged();

        // Errors that prevent sync are only logged. Any other error starts a new non-pushing sync
        // right away, keeping the current listen setting.
        if (InstantErrorUtils.isRecoverable(syncError.getErrorCode())) {
            PdfLog.e(LOG_TAG, "Failed sync. ID: %s; Message: %s",
                    syncError.getErrorCode().name(), syncError.getMessage());
        } else {
            startAnnotationSync(false, document.isListeningToServerChanges());
        }
    }

    @Override
    public void didFinishSyncing(@NonNull NativeServerDocumentLayer layer) {
        instantProgressPublishSubject.onNext(PROGRESS_FINAL_STATE);
        // Completing here ends the stream for all current subscribers. A later sync must be
        // started by a new subscription.
        instantProgressPublishSubject.onComplete();
        resetSyncProgress();
        documentDelegate.notifySyncFinished();
        documentDelegate.notifyDocumentStateChanged();
    }

    private void applySyncChanges(@NonNull NativeServerChangeApplicator changeApplicator) {
        synchronized (document.getAnnotationProvider()) {
            // Local pending annotation edits are written to the backend before server changes are
            // applied on top of them.
            document.getAnnotationProvider().synchronizeToBackend();
            final HashSet<Integer> invalidatedPages = changeApplicator.apply().getInvalidatedPages();
            // A null result means no page needs its cached annotations refreshed.
            if (invalidatedPages != null) {
                document.getAnnotationProvider().refreshCachedAnnotationsForPages(invalidatedPages);
            }
        }
    }

    /**
     * The subject is always replaced, even when no reporter was tracked, because the old one has
     * already terminated or is being abandoned.
     */
    private synchronized void resetSyncProgress() {
        if (progressReporter != null && progressObserver != null) {
            progressReporter.removeObserver(progressObserver);
            progressReporter = null;
            progressObserver = null;
        }
        instantProgressPublishSubject = PublishSubject.create();
    }

    public static class AnnotationSyncProgressObserver extends NativeProgressObserver {

        @NonNull private final Observer<InstantProgress> progressObserver;

        private AnnotationSyncProgressObserver(@NonNull Observer<InstantProgress> progressObserver) {
            this.progressObserver = progressObserver;
        }

        @Override
        public void onProgress(@NonNull NativeProgressReporter progressReporter) {
            // Progress is truncated to an int. For example, 42.9 is reported as 42.
            final InstantProgress progress = new InstantProgress(
                    (int) progressReporter.getCurrentProgress(),
                    progressReporter.isInFinalState()
            );
            progressObserver.onNext(progress);
        }

        @Override
        public void onCancellation(@NonNull NativeProgressReporter progressReporter) {
        } // no-op

        @Override
        public void onError(@NonNull NativeProgressReporter progressReporter, @NonNull NativeInstantError error) {
        } // no-op

        @Override
        public void onSuccess(@NonNull NativeProgressReporter progressReporter) {
        } //no-op
    }
}
