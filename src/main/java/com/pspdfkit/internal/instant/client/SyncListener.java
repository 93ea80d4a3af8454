package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeServerChangeApplicator;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.instant.internal.jni.NativeSyncRequestType;

/**
 * Callbacks for the sync lifecycle of one server document layer. A failed sync ends in onSyncError
 * and a finished one in onSyncCompleted; onRequestStarted may fire several times within one sync
 * as the request type changes, passing the reporter it replaces so listeners can tell a
 * continuation from an unrelated request.
 */
public interface SyncListener {
    /**
     * Called when this layer started syncing.
     *
     * @param layer The server layer on which this event occurred.
     */
    void onSyncStarted(NativeServerDocumentLayer layer);

    /**
     * Called when this layer failed to synchronize.
     *
     * @param layer The server layer on which this event occurred.
     * @param error The failing error.
     */
    void onSyncError(@NonNull NativeServerDocumentLayer layer, @NonNull NativeInstantError error);

    /**
     * Called when this layer received changes from the server.
     *
     * @param layer The server layer on which this event occurred.
     * @param serverChangesApplicatorPromise The applicator used to apply the received changes.
     */
    void onChangesReceived(@NonNull NativeServerDocumentLayer layer, @NonNull NativeServerChangeApplicator serverChangesApplicatorPromise);

    /**
     * Called when a new sync request starts.
     *
     * @param layer The server layer on which this event occurred.
     * @param requestType Describes the request type.
     * @param previousProgressReporter The previous progress reporter, if any.
     * @param newProgressReporter The progress reporter of the new request.
     */
    void onRequestStarted(@NonNull NativeServerDocumentLayer layer, @NonNull NativeSyncRequestType requestType, @Nullable NativeProgressReporter previousProgressReporter, @NonNull NativeProgressReporter newProgressReporter);

    /**
     * Called when this layer has completed syncing.
     *
     * @param layer The server layer on which this event occurred.
     */
    void onSyncCompleted(@NonNull NativeServerDocumentLayer layer);

    /**
     * Called when syncing of this layer is being suspended.
     *
     * @param layer The server layer on which this event occurred.
     */
    void onSyncSuspended(NativeServerDocumentLayer layer);
}
