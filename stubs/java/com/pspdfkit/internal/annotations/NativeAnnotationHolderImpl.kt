// Stand-in for the PDF SDK's NativeAnnotationHolderImpl (internal): a handle to a native annotation kept in the annotation cache.
package com.pspdfkit.internal.annotations

import com.pspdfkit.internal.jni.NativeAnnotation
import com.pspdfkit.internal.jni.NativeAnnotationManager

internal class NativeAnnotationHolderImpl(
    private val cache: NativeAnnotationCache,
    private val nativeAnnotationManager: NativeAnnotationManager,
    private val annotation: NativeAnnotation,
) : NativeAnnotationHolder {

    val nativeAnnotationIdentifier: Long = annotation.identifier

    /** The cached annotation; this stand-in keeps its own reference for when the cache has dropped it. */
    override val nativeAnnotation: NativeAnnotation
        get() = cache.getNativeAnnotation(this) ?: annotation

    override fun release() {
        cache.removeNativeAnnotation(this)
    }
}
