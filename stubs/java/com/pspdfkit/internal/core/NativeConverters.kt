// Stand-in for the PDF SDK's com.pspdfkit.internal.core native converter functions (NativeConvertersKt).
package com.pspdfkit.internal.core

import androidx.collection.LongSparseArray
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.jni.NativeAnnotation
import com.pspdfkit.internal.jni.NativeAnnotationPager
import com.pspdfkit.internal.jni.NativeDocumentPermissions
import com.pspdfkit.internal.jni.NativeMeasurementScale
import java.util.EnumSet

fun annotationListToNativeAnnotationPager(annotations: List<Annotation>): NativeAnnotationPager =
    NativeAnnotationPager(annotations.mapNotNull { it.internal.nativeAnnotation })

fun nativeAnnotationPagerToAnnotationList(nativeAnnotations: List<NativeAnnotation>, annotationsById: LongSparseArray<Annotation>): List<Annotation> =
    nativeAnnotations.mapNotNull { annotationsById[it.identifier] }

fun permissionsToNativePermissions(permissions: EnumSet<DocumentPermissions>): EnumSet<NativeDocumentPermissions> =
    NativeConverters.permissionsToNative(permissions)

fun Scale.toNativeScale(): NativeMeasurementScale =
    NativeMeasurementScale(valueFrom.toDouble(), unitFrom.ordinal, valueTo.toDouble(), unitTo.ordinal)
