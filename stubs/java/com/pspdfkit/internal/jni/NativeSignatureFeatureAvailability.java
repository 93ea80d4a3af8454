// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeSignatureFeatureAvailability, which signature features a licence grants.
package com.pspdfkit.internal.jni;

public enum NativeSignatureFeatureAvailability {
    NONE, LEGACYSIGNATURES, ELECTRONICSIGNATURES
}
