package com.pspdfkit.internal.bitmaps

import android.graphics.Bitmap

import com.pspdfkit.internal.rendering.options.InternalPageRenderConfig
import com.pspdfkit.internal.utilities.bitmap.ManagedBitmap

/**
 * Stores a pre-rendered bitmap and meta data about it.
 */
internal class CacheEntry(
    /** The cached bitmap. Must NOT be recycled!  */
    val managedBitmap: ManagedBitmap,
    renderOptions: InternalPageRenderConfig
) {

    /** A hash of the [InternalPageRenderConfig] used to create [managedBitmap].  */
    val renderOptionsHash: Int

    /** The cached bitmap. Must NOT be recycled!  */
    val bitmap: Bitmap
        get() = managedBitmap.bitmap

    /**
     * @param renderOptions A set of render options you plan to render with.
     * @return True if a bitmap rendered with these options could be used to render the specified page.
     */
    fun isCompatible(renderOptions: InternalPageRenderConfig): Boolean {
        // Compatibility is decided by hash alone, so two configs that hash equally are treated as
        // interchangeable for this bitmap.
        return calculateCacheHash(renderOptions) == renderOptionsHash
    }

    /**
     * Creates a new cache entry using the provided bitmap and render configuration.
     * @param managedBitmap The bitmap. Must be managed.
     * @param renderOptions The render configuration used to create the bitmap.
     */
    init {
        // The entry holds its own reference, so the bitmap stays alive while cached even if the
        // creator releases its reference.
        managedBitmap.incrementRefCount()
        // The hash is computed once here, so later changes to the passed config do not affect
        // compatibility checks.
        this.renderOptionsHash = calculateCacheHash(renderOptions)
    }
}
