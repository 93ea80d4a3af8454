// Stand-in for the PDF SDK's com.pspdfkit.internal.core.PermissionConverter: here the conversions of annotation lists
// for the native hit detection.
package com.pspdfkit.internal.core;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.jni.NativeAnnotation;
import com.pspdfkit.internal.jni.NativeAnnotationPager;

import java.util.List;

public final class PermissionConverter {
    private PermissionConverter() {
    }

    @NonNull
    public static NativeAnnotationPager toNative(@NonNull List<Annotation> annotations) {
        return NativeConvertersKt.annotationListToNativeAnnotationPager(annotations);
    }

    @NonNull
    public static List<Annotation> fromNative(@NonNull List<NativeAnnotation> nativeAnnotations, @NonNull LongSparseArray<Annotation> annotationsById) {
        return NativeConvertersKt.nativeAnnotationPagerToAnnotationList(nativeAnnotations, annotationsById);
    }
}
