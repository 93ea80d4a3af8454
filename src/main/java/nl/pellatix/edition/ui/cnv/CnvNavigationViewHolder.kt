package nl.pellatix.edition.ui.cnv

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import nl.pellatix.domain.cnv.pdf.data.enity.CnvNavigationItem
import nl.pellatix.edition.R
import nl.pellatix.edition.databinding.ListItemCnvNavigationBinding
import nl.pellatix.edition.ui.view.LifeCycleAwareViewHolder

class CnvNavigationViewHolder(
    parentLifeCycleOwner: LifecycleOwner,
    private val binding: ListItemCnvNavigationBinding,
) : LifeCycleAwareViewHolder(parentLifeCycleOwner, binding.root) {

    private var imageDisposable: Disposable? = null

    /**
     * Highlights the thumbnail whose position equals currentItem; every call sets the marker's
     * visibility, so recycled holders never keep a stale highlight.
     */
    fun bind(item: CnvNavigationItem, position: Int, currentItem: Int) {
        imageDisposable?.dispose()
        imageDisposable = null
        // Reset to the loading color first, since a recycled view may still carry the white
        // background from a previous load.
        setTransparentImageBackground()
        binding.setPageNumber(item.nr)
        val fileName = item.fileName
        // Without a file name only the page number and background are shown; the image view keeps
        // whatever drawable it already held.
        fileName?.let {
            val context = binding.root.context
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(fileName)
                .crossfade(true)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {
                        //do nothing
                    }

                    // On failure the loading-color background stays visible in place of a
                    // thumbnail.
                    override fun onError(error: Drawable?) {
                        //do nothing
                    }

                    override fun onSuccess(result: Drawable) {
                        // The background turns white only once an image arrives, so pages with
                        // transparent areas render on white.
                        setWhiteImageBackground()
                        binding.imageViewListItemCnvNavigationImage.setImageDrawable(result)
                    }
                })
                .build()
            imageDisposable = imageLoader.enqueue(request)
        }
        if (currentItem == position) {
            binding.viewSelected.visibility = View.VISIBLE
        } else {
            binding.viewSelected.visibility = View.GONE
        }
    }

    private fun setWhiteImageBackground() {
        with(binding.imageViewListItemCnvNavigationImage) {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    private fun setTransparentImageBackground() {
        with(binding.imageViewListItemCnvNavigationImage) {
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.cnv_image_loading_color))
        }
    }
}
