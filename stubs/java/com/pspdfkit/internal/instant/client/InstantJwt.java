// Stand-in for the PDF SDK's com.pspdfkit.internal.instant.client.InstantJwt: an Instant authentication token for one
// document layer. The stand-in does not read the token's claims; it only refuses an empty token.
package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.exceptions.InstantErrorCode;
import com.pspdfkit.instant.exceptions.InstantException;
import com.pspdfkit.instant.internal.jni.NativeInstantJWT;

public final class InstantJwt {
    @NonNull private final NativeInstantJWT nativeJwt;

    private InstantJwt(@NonNull NativeInstantJWT nativeJwt) {
        this.nativeJwt = nativeJwt;
    }

    @NonNull
    public static InstantJwt parse(@NonNull String jwt, @NonNull String documentId, @NonNull String layerName) throws InstantException {
        if (jwt.isEmpty()) {
            throw new InstantException(InstantErrorCode.INVALID_JWT, "The JWT is empty.", null);
        }
        return new InstantJwt(new NativeInstantJWT(jwt));
    }

    @NonNull
    public NativeInstantJWT getNativeJwt() { return nativeJwt; }
}
