/*
 * Glide data fetcher that produces a Bitmap thumbnail for a classic newspaper page URL.
 */
package nl.pellatix.edition.repositories.cnv.glide

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import nl.pellatix.edition.repositories.cnv.CnvPageRepository

/**
 * Downloads the page's PDF and renders its first page as the thumbnail.
 */
class CnvThumbnailDataFetcher(
    private val repository: CnvPageRepository,
    private val url: String,
) : DataFetcher<Bitmap> {

    /**
     * Downloads and renders on the calling thread. Any exception and a null bitmap both reach
     * Glide as a load failure.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            val bitmap = repository.renderThumbnail(repository.downloadPdf(url))
            if (bitmap != null) {
                callback.onDataReady(bitmap)
            } else {
                callback.onLoadFailed(IllegalStateException("No thumbnail rendered for $url"))
            }
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() = Unit

    /**
     * Nothing is cancelled, so a download that has started runs to its end.
     */
    override fun cancel() = Unit

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    /**
     * REMOTE tells Glide that the data came over the network.
     */
    override fun getDataSource(): DataSource = DataSource.REMOTE
}
