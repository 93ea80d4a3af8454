package com.pspdfkit.internal.annotations

import com.pspdfkit.internal.jni.NativeAnnotation
import com.pspdfkit.internal.jni.NativeAnnotationManager

/**
 * A basic shared cache for native annotations.
 */
internal interface NativeAnnotationCache {

    /**
     * Retrieves a current size of the cache.
     */
    fun getSize(): Int

    /**
     * Puts the given [nativeAnnotation] into the cache associated with [nativeAnnotationManager].
     * Returns a [NativeAnnotationHolder] which is used to release the annotation.
     */
    fun putNativeAnnotation(nativeAnnotation: NativeAnnotation, nativeAnnotationManager: NativeAnnotationManager): NativeAnnotationHolder

    /**
     * Retrieves a [NativeAnnotation] which can be associated with the [nativeAnnotationHolder].
     * If the provided annotation no longer exists in the cache, returns null.
     */
    fun getNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder): NativeAnnotation?

    /**
     * Removes the [NativeAnnotation] associated with the provided [nativeAnnotationHolder] from the cache.
     */
    fun removeNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder)

    /**
     * Removes all the values from the cache.
     */
    fun clear()

    companion object {
        /**
         * Creates an instance of the shared native annotations cache.
         *
         * @param cacheSize The number of elements the cache will hold.
         */
        @JvmStatic
        fun createInstance(cacheSize: Int): NativeAnnotationCache {
            // The returned cache is an LRU keyed by each holder's identifier, so once more than
            // cacheSize annotations are stored the least recently used entry is dropped and
            // lookups for its holder return null.
            return NativeAnnotationCacheImpl(cacheSize)
        }
    }
}
