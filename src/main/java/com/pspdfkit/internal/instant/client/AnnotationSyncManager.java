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
import com.pspdfkit.internal.instant.core.ErrorCodeConverter;
import com.pspdfkit.internal.instant.document.InstantPdfDocumentImpl;
import com.pspdfkit.internal.instant.utilities.InstantErrorUtils;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashSet;

/**
 * Bridges layer sync callbacks to an Rx progress stream and to the media overlay manager.
 * progressSubject is replaced after every terminal event, so each sync run has its own subject and
 * a completed or failed one is never reused.
 */
public final class AnnotationSyncManager implements SyncListener {
    private final String logTag = "PSPDF.InstAnnotSyncMgr";

    @NonNull
    private final InternalInstantDocumentDescriptor documentState;

    @NonNull
    private final MediaOverlayManager syncCoordinator;

    @NonNull
    private final InstantPdfDocumentImpl document;

    /**
     * Emitted just before completion so subscribers always see a final 100 percent, even if the
     * last native progress report was lower.
     */
    private static final InstantProgress FULL_PROGRESS = new InstantProgress(100, true);

    @Nullable
    private NativeProgressReporter progressReporter;

    @Nullable
    private NativeProgressObserver progressObserver;

    @NonNull
    private PublishSubject<InstantProgress> progressSubject = PublishSubject.create();

    public AnnotationSyncManager(@NonNull InstantPdfDocumentImpl instantDocument) {
        this.document = instantDocument;
        this.documentState = instantDocument.getInstantDocumentDescriptor().getInternal();
        this.syncCoordinator = documentState.getMediaOverlayManager();
        // Registering in the constructor means this manager receives callbacks for the document's
        // lifetime; there is no matching removal here.
        syncCoordinator.addSyncListener(this);
    }

    public static class ProgressObserver extends NativeProgressObserver {
        @NonNull
        private final Observer<InstantProgress> subject;

        private ProgressObserver(@NonNull Observer<InstantProgress> subject) {
            this.subject = subject;
        }

        @Override
        public void onProgress(@NonNull NativeProgressReporter progressReporter) {
            // The native progress value is cast to int, so fractional progress is truncated, e.g.
            // 42.9 becomes 42.
            InstantProgress instantProgress = new InstantProgress((int) progressReporter.getCurrentProgress(), progressReporter.isInFinalState());
            subject.onNext(instantProgress);
        }

        @Override
        public void onCancellation(@NonNull NativeProgressReporter progressReporter) {
            // Failures reach the subject through onSyncError.
        }

        @Override
        public void onError(@NonNull NativeProgressReporter progressReporter, @NonNull NativeInstantError error) {
            // Failures reach the subject through onSyncError.
        }

        @Override
        public void onSuccess(@NonNull NativeProgressReporter progressReporter) {
            // Completion reaches the subject through onSyncCompleted.
        }
    }

    @NonNull
    private static InstantSyncException toSyncException(@NonNull NativeInstantError error) {
        return new InstantSyncException(ErrorCodeConverter.convert(error.getCode()), error.getMessage(), error.getUnderlyingError());
    }

    /**
     * Returns a Flowable that starts syncing when subscribed and emits the sync progress.
     *
     * @param commitPreviousChanges If true, push changes.
     * @param listenForUpdates Whether to listen for updates
     * @return The progress of the started sync.
     */
    @NonNull
    public Flowable<InstantProgress> observeSync(boolean commitPreviousChanges, boolean listenForUpdates) {
        // Deferred so no sync starts until subscription; LATEST drops intermediate progress values
        // a slow subscriber cannot keep up with.
        return Flowable.defer(() -> {
            final PublishSubject<InstantProgress> subject = progressSubject;
            startSync(commitPreviousChanges, listenForUpdates);
            return subject.toFlowable(BackpressureStrategy.LATEST);
        });
    }

    @Override
    public void onSyncSuspended(NativeServerDocumentLayer layer) {
        syncCoordinator.notifySyncSuspended();
    }

    @Override
    public synchronized void onRequestStarted(@NonNull NativeServerDocumentLayer layer, @NonNull NativeSyncRequestType requestType, @Nullable NativeProgressReporter previousProgressReporter, @NonNull NativeProgressReporter newProgressReporter) {
        // Only follow a request that continues the reporter we are already observing, if any.
        final NativeProgressReporter progressReporter = this.progressReporter;
        // A reporter is already being observed and the new request does not replace it, so this
        // request belongs to another chain and is ignored.
        if (progressReporter != null && progressReporter != previousProgressReporter) {
            return;
        }

        this.progressReporter = newProgressReporter;
        final Observer<InstantProgress> progressSubject = this.progressSubject;
        final ProgressObserver progressObserver = new ProgressObserver(progressSubject);
        this.progressObserver = progressObserver;
        newProgressReporter.addObserver(progressObserver);
        // Listening for changes is long-lived background work, so it does not count as a sync
        // state change.
        if (requestType != NativeSyncRequestType.LISTEN_FOR_CHANGES) {
            this.syncCoordinator.notifySyncStateChanged();
        }
    }

    @Override
    public void onSyncStarted(NativeServerDocumentLayer layer) {
        this.syncCoordinator.notifySyncStateChanged();
    }

    @Override
    public void onChangesReceived(@NonNull NativeServerDocumentLayer layer, @NonNull NativeServerChangeApplicator applicationPromise) {
        // Server changes are applied under the document write lock so readers never see a
        // half-applied change set; the refresh notice below runs after the lock is released.
        document.getReadWriteLock().writeLock().lock();
        try {
            applyChanges(applicationPromise);
        } finally {
            document.getReadWriteLock().writeLock().unlock();
        }
        documentState.getServerDocumentLayer().didRefreshAfterApplyingChanges(applicationPromise, document.isListeningToServerChanges());
    }

    @Override
    public void onSyncCompleted(@NonNull NativeServerDocumentLayer layer) {
        // Order matters: the old subject receives its final value and completes before reset swaps
        // in a fresh one.
        progressSubject.onNext(FULL_PROGRESS);
        progressSubject.onComplete();
        this.reset();
        this.syncCoordinator.notifySyncCompleted();
        this.syncCoordinator.notifySyncStateChanged();
    }

    @Override
    public void onSyncError(@NonNull NativeServerDocumentLayer layer, @NonNull NativeInstantError error) {
        InstantSyncException exception = toSyncException(error);
        progressSubject.onError(exception);
        this.reset();

        syncCoordinator.notifySyncFailed(exception);
        syncCoordinator.notifySyncStateChanged();

        // Recoverable errors are only logged; any other error immediately starts a new sync that
        // fetches or listens without pushing.
        if (InstantErrorUtils.isRecoverable(exception.getErrorCode())) {
            PdfLog.e(logTag, "Failed sync. ID: %s; Message: %s", exception.getErrorCode().name(), exception.getMessage());
        } else {
            startSync(false, document.isListeningToServerChanges());
        }
    }

    /**
     * Holds the annotation provider monitor so provider state is prepared, changed and invalidated
     * as one step; a null page set skips invalidation.
     */
    private void applyChanges(@NonNull NativeServerChangeApplicator serverChangesPromise) {
        synchronized (document.getAnnotationProvider()) {
            document.getAnnotationProvider().beforeApplyingServerChanges();
            final HashSet<Integer> changedPageIndices = serverChangesPromise.apply().getInvalidatedPages();
            if (changedPageIndices != null) {
                document.getAnnotationProvider().invalidatePages(changedPageIndices);
            }
        }
    }

    private synchronized void reset() {
        final NativeProgressReporter progressReporter = this.progressReporter;
        if (progressReporter != null) {
            final NativeProgressObserver progressObserver = this.progressObserver;
            if (progressObserver != null) {
                progressReporter.removeObserver(progressObserver);

                this.progressReporter = null;
                this.progressObserver = null;
            }
        }

        // Create a new subject so that later calls of observeSync get a fresh, non-terminated subject.
        this.progressSubject = PublishSubject.create();
    }

    private void startSync(boolean commitPreviousChanges, boolean listenForUpdates) {
        // With commitPreviousChanges true the hint is always PUSH_CHANGES, whatever
        // listenForUpdates says.
        NativeSyncRequestHint syncHint = listenForUpdates ? NativeSyncRequestHint.LISTEN_FOR_UPDATES : NativeSyncRequestHint.FETCH_UPDATES;
        // Pushing local changes takes precedence over the other hints.
        if (commitPreviousChanges) {
            syncHint = NativeSyncRequestHint.PUSH_CHANGES;
        }

        synchronized (document.getAnnotationProvider()) {
            NativeInstantError error = documentState.getServerDocumentLayer().startSyncingWithHint(syncHint);
            // A synchronous start failure is routed through onSyncError, so subscribers see it the
            // same way as an asynchronous failure.
            if (error != null) {
                onSyncError(documentState.getServerDocumentLayer(), error);
            }
        }
    }
}
