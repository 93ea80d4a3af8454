package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgRecoTileBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

class RecommendationTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AmaliaKoinComponent {

    private val binding = McdpgRecoTileBinding.inflate(LayoutInflater.from(context), this, true)
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()

    var productionInfo: ProductionInfo? = null
        set(value) {
            field = value
            update()
        }

    /**
     * The font is applied on every attach, not at construction, so a reattached tile sets it
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Font
        binding.title.setMcdpgFont(fontsProvider.recommendations)
    }

    /**
     * Does nothing when productionInfo is null, leaving the previous image and title on screen.
     */
    fun update() {
        productionInfo?.let {
            // measuredWidth is 0 until this tile has been measured, so a productionInfo set before
            // layout requests the image with width 0.
            binding.thumbnail.loadUrl(it.image?.buildUrl(measuredWidth) ?: "")
            binding.title.text = it.title
        }
    }
}
