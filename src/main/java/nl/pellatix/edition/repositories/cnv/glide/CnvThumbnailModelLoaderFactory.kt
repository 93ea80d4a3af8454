/*
 * Glide factory that builds a CnvThumbnailModelLoader for String models with Bitmap results. Each
 * build call creates a new loader with the same context.
 */
package nl.pellatix.edition.repositories.cnv.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class CnvThumbnailModelLoaderFactory(private val context: Context) : ModelLoaderFactory<String, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> =
        CnvThumbnailModelLoader(context)

    override fun teardown() = Unit
}
