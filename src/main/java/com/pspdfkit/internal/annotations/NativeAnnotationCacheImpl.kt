package com.pspdfkit.internal.annotations

import androidx.collection.LruCache
import com.pspdfkit.internal.jni.NativeAnnotation
import com.pspdfkit.internal.jni.NativeAnnotationManager

internal class NativeAnnotationCacheImpl(cacheSize: Int) : NativeAnnotationCache {

    /**
     * cacheSize counts entries, since each entry has the default size of one.
     */
    private val lru = LruCache<Long, NativeAnnotation>(cacheSize)

    override fun getSize(): Int {
        return lru.size()
    }

    override fun putNativeAnnotation(
        nativeAnnotation: NativeAnnotation,
        nativeAnnotationManager: NativeAnnotationManager
    ): NativeAnnotationHolder {
        val nativeAnnotationHolder = NativeAnnotationHolderImpl(this, nativeAnnotationManager, nativeAnnotation)
        // Putting a second annotation under an identifier already present replaces the earlier
        // one, and may evict the least recently used entry when the cache is full.
        lru.put(nativeAnnotationHolder.nativeAnnotationIdentifier, nativeAnnotation)
        return nativeAnnotationHolder
    }

    override fun getNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder): NativeAnnotation? {
        val identifier = getCacheIdentifier(nativeAnnotationHolder)
        // A null result means the entry was evicted or removed, not that the annotation never
        // existed.
        return lru.get(identifier)
    }

    override fun removeNativeAnnotation(nativeAnnotationHolder: NativeAnnotationHolder) {
        val identifier = getCacheIdentifier(nativeAnnotationHolder)
        lru.remove(identifier)
    }

    override fun clear() {
        lru.evictAll()
    }

    /**
     * Only holders created by this implementation carry the identifier used as key; any other
     * NativeAnnotationHolder throws IllegalStateException rather than silently missing.
     */
    private fun getCacheIdentifier(nativeAnnotationHolder: NativeAnnotationHolder): Long {
        when (nativeAnnotationHolder) {
            is NativeAnnotationHolderImpl -> {
                return nativeAnnotationHolder.nativeAnnotationIdentifier
            }
            else -> {
                throw IllegalStateException("Unsupported implementation for NativeAnnotationHolder.")
            }
        }
    }
}
