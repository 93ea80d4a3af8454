// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeAnnotation: an annotation stored in a document. The stand-in stores none.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NativeAnnotation {
    private final long identifier;
    @Nullable private NativePlatformAnnotation platformAnnotation;

    public NativeAnnotation(long identifier) {
        this.identifier = identifier;
    }

    public long getIdentifier() { return identifier; }
    public void setPlatformAnnotation(@Nullable NativePlatformAnnotation platformAnnotation) { this.platformAnnotation = platformAnnotation; }
    @Nullable public NativePlatformAnnotation getPlatformAnnotation() { return platformAnnotation; }
    @Nullable public Float getLineHeightFactor() { return null; }
}
