package nl.pellatix.edition.repositories.cnv.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import nl.pellatix.edition.repositories.cnv.CnvPageRepository

class CnvThumbnailModelLoader(private val context: Context) : ModelLoader<String, Bitmap> {

    /**
     * The cache key is the model string alone, so requested width and height never produce
     * separate cache entries.
     */
    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options,
    ) =
        ModelLoader.LoadData(ObjectKey(model),
            CnvThumbnailDataFetcher(CnvPageRepository.getInstance(context), model))

    /**
     * Only models starting with this prefix reach this loader; other strings fall through to other
     * loaders.
     */
    override fun handles(model: String): Boolean {
        return model.startsWith(CONTENT_END_POINT)
    }

    private companion object {
        const val CONTENT_END_POINT = "https://cnv-content"
    }
}
