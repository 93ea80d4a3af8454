package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.compose.runtime.internal.StabilityInferred
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.duration
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive as isMediaSourceLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgControlsContainerAmaliaBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView
import org.koin.core.component.inject

/**
 * This class wraps the video controls/skins and a loader
 */
@StabilityInferred(parameters = 0)
class ControlsContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), DefaultStateListener, AmaliaKoinComponent {

    val binding: McdpgControlsContainerAmaliaBinding =
        McdpgControlsContainerAmaliaBinding.inflate(LayoutInflater.from(context), this, true)

    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()

    init {
        binding.durationLabel.setMcdpgFont(fontsProvider.duration)
    }

    private var controlVisibilityListener: AmaliaControlsContainerVisibilityListener? = null
    var video: VideoView? = null
    var playerSkin: PlayerSkin? = null
        set(value) {
            field = value
            value?.bindWith(this)
        }
    var onPlayerSkinCreated: (() -> Unit)? = null
    var lastState: ContentState? = null

    fun isLive(): Boolean = video?.playerManager?.src?.isMediaSourceLive ?: false

    fun setVideoView(videoView: VideoView) {
        this.video = videoView
        // Without a player manager no listener is added, so state updates never arrive for this
        // view.
        videoView.playerManager?.let {
            it.addStateListener(this)

            playerSkin?.bindWith(this)
        }
    }

    internal fun setControlVisibilityChangeListener(listener: AmaliaControlsContainerVisibilityListener) {
        controlVisibilityListener = listener
    }

    internal fun notifyControlsVisibilityChange(isVisible: Boolean) {
        controlVisibilityListener?.onControlsContainerVisibilityChanged(isVisible)
    }

    override fun onStateChanged(state: ContentState) {
        PlayerSkinFactory.create(this, state)?.let {
            updatePlayerSkin(it)
            // Refreshes the duration right after the skin swap, since its visibility depends on
            // which skin is bound.
            updateDurationContainerState(state)
        }
        updateLoaderState(state)
        updateThumbnailVisibility(state)
        updateThumbnailImage(state)
        // Runs a second time even when a new skin was created, so the final visibility and text
        // always reflect this state and the current skin.
        updateDurationContainerState(state)
        updateControlsVisibility(state)

        // Saved after every update because the Buffering branch of the thumbnail rule compares
        // against the previous state.
        lastState = state
    }

    fun show() {
        playerSkin?.show()
    }

    private fun updatePlayerSkin(playerSkin: PlayerSkin) {
        this.playerSkin = playerSkin
        playerSkin.bindWith(this)
        onPlayerSkinCreated?.invoke()
    }

    private fun updateDurationContainerState(state: ContentState) {
        updateDurationContainerVisibility(state)
        updateDurationContainerText(state)
    }

    private fun updateDurationContainerVisibility(state: ContentState) {
        if (playerSkin != null && playerSkin !is ZiggoUsecasePlayerSkin) {
            // Inside this branch the ad state is Ready or Buffering, so the inner check is never
            // true and the duration is always hidden during an ad.
            if (state.adState is AdState.Ready || state.adState is AdState.Buffering) {
                val adState = state.adState
                binding.duration.visibility =
                    if (adState is AdState.Idle || adState is AdState.Fetching) View.VISIBLE else View.INVISIBLE
            } else {
                binding.duration.visibility =
                    if (state is ContentState.Idle || state is ContentState.Completed) View.VISIBLE else View.INVISIBLE
            }
        } else {
            // Duration is disabled for this skin
            binding.duration.visibility = View.INVISIBLE
        }
    }

    private fun updateDurationContainerText(state: ContentState) {
        // Only fills the label when the visibility step just made it visible; a duration of zero
        // or less clears the text and hides the container again.
        if (binding.duration.visibility == View.VISIBLE) {
            val duration = state.mediaSource.duration

            if (duration > 0) {
                binding.durationLabel.text = duration.toHHmSS()
            } else {
                binding.durationLabel.text = ""
                binding.duration.visibility = View.INVISIBLE
            }
        }
    }

    private fun updateControlsVisibility(contentState: ContentState) {
        // Skin controls are hidden while an ad is ready or buffering and shown in every other ad
        // state.
        val isVisible = contentState.adState !is AdState.Buffering && contentState.adState !is AdState.Ready
        playerSkin?.setVisibility(isVisible)
    }

    private fun updateLoaderState(state: ContentState) {
        // The loader shows if either the content or the ad is buffering or fetching.
        if (isLoadingState(state) || isLoadingState(state.adState)) {
            binding.loaderContainer.visibility = View.VISIBLE
        } else {
            binding.loaderContainer.visibility = View.INVISIBLE
        }
    }

    private fun isLoadingState(state: ContentState) = state is ContentState.Buffering || state is ContentState.Fetching
    private fun isLoadingState(adState: AdState): Boolean = adState is AdState.Buffering || adState is AdState.Fetching

    private fun updateThumbnailVisibility(state: ContentState) {
        val adState = state.adState
        // Outside an active ad, the thumbnail shows while idle, fetching or completed; while
        // buffering it stays up unless the previous state was Ready, so a mid-playback stall keeps
        // the video frame; otherwise it shows for a live source that is not playing.
        if (adState !is AdState.Ready && adState !is AdState.Buffering && adState !is AdState.Fetching) {
            val isThumbnailVisible =
                state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed ||
                    (if (state is ContentState.Buffering) lastState !is ContentState.Ready else isLive() && !state.isPlaying)
            binding.thumbnail.visibility = if (isThumbnailVisible) View.VISIBLE else View.INVISIBLE
        } else {
            val currentAdState = state.adState
            val isThumbnailVisible =
                currentAdState is AdState.Idle || currentAdState is AdState.Fetching || currentAdState is AdState.Buffering
            binding.thumbnail.visibility = if (isThumbnailVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun updateThumbnailImage(state: ContentState) {
        // Keeps the current image while content plays or buffers, so a stall does not trigger a
        // reload.
        if (state is ContentState.Ready || state is ContentState.Buffering) return

        (state.mediaSource as? UrlMediaSource)?.let { source ->
            binding.thumbnail.post {
                val width = binding.thumbnail.width
                // An image object is preferred and sized to the view width; without one, the plain
                // thumbnail string is loaded, empty when null.
                source.thumbnailImage?.let { image -> binding.thumbnail.loadUrl(image.buildUrl(width)) } ?: binding.thumbnail.loadUrl(source.thumbnail ?: "")
            }
        }
            ?: (state.mediaSource as? MyChannelsMediaSource)?.let { source ->
                setThumbnailImageFromProductionInfo(source.extra?.productionInfo)
            }
            ?: (state.mediaSource as? ProductionMediaSource)?.let { source ->
                setThumbnailImageFromProductionInfo(source.productionInfo)
            }
    }

    /**
     * A null info loads nothing and returns null, which ends the source chain in
     * updateThumbnailImage.
     */
    private fun setThumbnailImageFromProductionInfo(info: ProductionInfo?) =
        info?.let {
            binding.thumbnail.post {
                val width = binding.thumbnail.width
                binding.thumbnail.loadUrl(info.image?.buildUrl(width) ?: "")
            }
        }
}
