package com.pspdfkit.internal.bitmaps

import android.graphics.Bitmap
import com.pspdfkit.internal.rendering.options.RenderOptions
import com.pspdfkit.internal.utilities.bitmap.BitmapHolder

/**
 * A bitmap together with the hash of the render options that were used to render into it.
 */
internal class BitmapRecord(private val managedBitmap: BitmapHolder, renderOptions: RenderOptions) {
    /** The hash of options that were used to render into this bitmap. */
    private val renderOptionsHash: Int

    init {
        // The record holds its own reference on the bitmap so it stays alive while this record
        // exists.
        managedBitmap.retain()
        // Only the hash is kept, not the options, so later comparisons cost one hash computation
        // and no copy of the options.
        this.renderOptionsHash = RenderOptionsHasher.hashOf(renderOptions)
    }

    /**
     * Return the PDF bitmap we hold reference to.
     */
    fun getBitmap2(): Bitmap {
        return managedBitmap.bitmap
    }

    fun getManagedBitmap(): BitmapHolder {
        return managedBitmap
    }

    /**
     * Do the supplied rendering options produce the same bitmap content as when this record was created.
     *
     * @see .renderOptionsHash
     */
    fun matchesRenderOptions(renderOptions: RenderOptions): Boolean {
        // Equality is by hash alone, so two different option sets with colliding hashes would be
        // treated as matching.
        return RenderOptionsHasher.hashOf(renderOptions) == renderOptionsHash
    }
}
