// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeAnnotationHitDetectionOptions: which annotations a touch can hit.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class NativeAnnotationHitDetectionOptions {
    @NonNull public final ArrayList<NativeAnnotationType> types;
    public final float minimumSize;
    public final boolean sortByDistance;

    public NativeAnnotationHitDetectionOptions(@NonNull ArrayList<NativeAnnotationType> types, float minimumSize, boolean sortByDistance) {
        this.types = types;
        this.minimumSize = minimumSize;
        this.sortByDistance = sortByDistance;
    }
}
