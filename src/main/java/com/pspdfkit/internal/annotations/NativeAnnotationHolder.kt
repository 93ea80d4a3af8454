package com.pspdfkit.internal.annotations

import com.pspdfkit.internal.jni.NativeAnnotation

/**
 * Represents a native annotation holder in the [NativeAnnotationManager].
 */
internal interface NativeAnnotationHolder {

    /**
     * Get the underlying [NativeAnnotation].
     */
    val nativeAnnotation: NativeAnnotation

    /**
     * Signals the holder that the native annotation it holds is no longer needed and can be discarded.
     */
    fun release()
}
