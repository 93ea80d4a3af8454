// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer: a
// document layer on an Instant server. The stand-in has no Instant client: downloads fail to start.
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
}
