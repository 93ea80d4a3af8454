// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer: a
// document layer on an Instant server. The stand-in has no Instant client: downloads and syncs fail to start.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeServerDocumentLayer {
    @Nullable private NativeInstantJWT jwt;

    @Nullable public NativeInstantJWT getJWT() { return jwt; }

    public void updateAuthenticationToken(@NonNull NativeInstantJWT jwt) { this.jwt = jwt; }

    @NonNull
    public NativeProgressReporterResult downloadDocument(@NonNull NativeInstantJWT jwt, @NonNull NativeProgressObserver observer) {
        return NativeProgressReporterResult.ofError(
            new NativeInstantError(NativeInstantErrorCode.REQUEST_FAILED, "Instant is not available.", null));
    }

    /** Returns the error that stops the sync from starting, or null once it runs. */
    @Nullable
    public NativeInstantError startSyncingWithHint(@NonNull NativeSyncRequestHint hint) {
        return new NativeInstantError(NativeInstantErrorCode.REQUEST_FAILED, "Instant is not available.", null);
    }

    public void didRefreshAfterApplyingChanges(@NonNull NativeServerChangeApplicator changeApplicator, boolean listenForServerChanges) { }
}
