// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeSnapperConfiguration: how far (in PDF units) points are
// pulled to snap points, and which kinds of snap points count.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import com.pspdfkit.utils.Size;

import java.util.EnumSet;

public class NativeSnapperConfiguration {
    @NonNull private final Size threshold;
    @NonNull private final EnumSet<NativeSnapPointType> snapPointTypes;

    public NativeSnapperConfiguration(@NonNull Size threshold, @NonNull EnumSet<NativeSnapPointType> snapPointTypes) {
        this.threshold = threshold;
        this.snapPointTypes = snapPointTypes;
    }

    @NonNull public Size getThreshold() { return threshold; }
    @NonNull public EnumSet<NativeSnapPointType> getSnapPointTypes() { return snapPointTypes; }
}
