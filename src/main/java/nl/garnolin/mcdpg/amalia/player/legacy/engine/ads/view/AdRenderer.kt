package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin.AdSkin
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin.AdSkinFactory
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding.McdpgAdRendererContainerBinding
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.util.platform.ext.updateLayoutParams

/**
 * Fills itself from the inflated container at construction and shows only while the ad state is
 * Ready or Buffering.
 */
internal open class AdRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultStateListener {

    // region views
    val binding = McdpgAdRendererContainerBinding.inflate(LayoutInflater.from(context), this, true)

    val adVideoLayer: AdVideoLayer
        get() = binding.videoLayer

    val adSkinContainer: FrameLayout
        get() = binding.adSkinContainer

    val adOverlayContainer: FrameLayout
        get() = binding.adOverlayContainer

    var adSkin: AdSkin? = null
        private set
    // endregion

    // region public
    fun bind(playerManager: PlayerManagerLegacy) {
        // The skin is created before this renderer listens, so adSkin is set before the first ad
        // state change arrives.
        createControls(playerManager)
        playerManager.addStateListener(this)
        playerManager.adPlayerManager.bind()
    }
    // endregion

    // region DefaultStateListener
    override fun onAdStateChanged(key: String, adState: AdState) {
        when (adState) {
            is AdState.Ready,
            is AdState.Buffering -> {
                // The parent is laid out again first so measuredWidth and measuredHeight below
                // hold current sizes when copied to the video layer.
                this.visibility = View.VISIBLE
                (this.parent as? ViewGroup)?.forceLayoutChildren()
                // Size the ad video layer to match this renderer
                adVideoLayer.updateLayoutParams {
                    width = this@AdRenderer.measuredWidth
                    height = this@AdRenderer.measuredHeight
                    this
                }
            }
            else -> {
                // Every other ad state, including any added later, hides the whole renderer.
                this.visibility = View.GONE
            }
        }
    }
    // endregion

    // region private
    private fun createControls(player: PlayerManagerLegacy) {
        // Each bind call builds a new skin and replaces adSkin; the previous skin is not unbound
        // here.
        val skin = AdSkinFactory.create(adSkinContainer, player)
        skin.bindWith(player)
        this.adSkin = skin
    }
    // endregion
}
