package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.internal.jni.NativeInstantError;
import com.pspdfkit.instant.internal.jni.NativeProgressReporter;
import com.pspdfkit.instant.internal.jni.NativeServerChangeApplicator;
import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.instant.internal.jni.NativeSyncRequestType;

/**
 * Callbacks from the native sync layer about one document layer's annotation sync cycle, from
 * start through data transfer and change application to success or failure.
 */
public interface AnnotationSyncDelegate {

    void didBeginSyncCycle(NativeServerDocumentLayer layer);

    /**
     * oldProgressReporter is the reporter this transfer replaces, or null when no earlier transfer
     * is being replaced.
     */
    void didBeginTransfer(
            @NonNull NativeServerDocumentLayer layer,
            @NonNull NativeSyncRequestType requestType,
            @Nullable NativeProgressReporter oldProgressReporter,
            @NonNull NativeProgressReporter newProgressReporter
    );

    void didBeginReceivingData(NativeServerDocumentLayer layer);

    /**
     * The implementation must apply the changes through changeApplicator before sync can continue.
     */
    void wantsToApplyChanges(@NonNull NativeServerDocumentLayer layer, @NonNull NativeServerChangeApplicator changeApplicator);

    void didFailSyncing(@NonNull NativeServerDocumentLayer layer, @NonNull NativeInstantError error);

    void didFinishSyncing(@NonNull NativeServerDocumentLayer layer);
}
