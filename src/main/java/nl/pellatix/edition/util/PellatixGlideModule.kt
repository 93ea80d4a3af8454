package nl.pellatix.edition.util

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.Keep

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

import kotlin.math.min

import nl.pellatix.edition.repositories.cnv.glide.CnvThumbnailModelLoaderFactory

@GlideModule
@Keep
class PellatixGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // One eighth of the heap, capped below at 35 MiB; on a 256 MiB heap that gives 32 MiB, on
        // 512 MiB it gives 35 MiB.
        val defaultMemoryCacheBytes = Runtime.getRuntime().maxMemory() / 8
        // Decoded images are never written to the disk cache and are loaded without
        // transformations, in full ARGB_8888 colour.
        val requestOptions = RequestOptions()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .dontTransform()
        builder.setDefaultRequestOptions(requestOptions)
        builder.setMemoryCache(
            LruResourceCache(
                min(
                    defaultMemoryCacheBytes,
                    35 * 1024 * 1024L // 35MiB
                )
            )
        )
    }

    /**
     * Modules are not read from the manifest, so only this annotated module configures Glide.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    /**
     * Prepending puts this loader ahead of the default String loaders, so it is tried first.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Loads String models into Bitmaps through the CNV thumbnail loader.
        registry.prepend(
            String::class.java, Bitmap::class.java, CnvThumbnailModelLoaderFactory(context)
        )
    }
}
