// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeInstantJWT: an Instant access token.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;

public class NativeInstantJWT {
    @NonNull private final String rawValue;

    public NativeInstantJWT(@NonNull String rawValue) {
        this.rawValue = rawValue;
    }

    @NonNull public String rawValue() { return rawValue; }
}
