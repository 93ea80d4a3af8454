// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeLicense: the licence the SDK was started with. No licence key is
// registered in this stand-in, so no licensed feature is granted.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.EnumSet;

public class NativeLicense {
    private static final NativeLicense UNLICENSED = new NativeLicense();

    @NonNull
    public static NativeLicense license() { return UNLICENSED; }

    @NonNull
    public static String rawJsonString() { return "{}"; }

    @NonNull
    public NativeSignatureFeatureAvailability signatureFeatureAvailability() { return NativeSignatureFeatureAvailability.NONE; }

    public boolean supportsFeatures(@NonNull EnumSet<NativeLicenseFeatures> features) { return features.isEmpty(); }
}
