package nl.garnolin.mcdpg.amalia.video.ui.view.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.compose.runtime.internal.StabilityInferred
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgControlsPreviewAmaliaBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

@StabilityInferred(parameters = 0)
class PreviewControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultStateListener {

    private val binding = McdpgControlsPreviewAmaliaBinding.inflate(LayoutInflater.from(context), this, true)

    private var video: VideoView? = null

    /**
     * Each call adds this view as a listener again without removing it from an earlier player.
     */
    fun setVideoView(videoView: VideoView) {
        video = videoView
        // If the player manager is null, no listener is registered and the thumbnail never follows
        // state changes.
        videoView.playerManager?.addStateListener(this)
    }

    override fun onStateChanged(state: ContentState) {
        updateThumbnailState(state)
    }

    private fun updateThumbnailState(state: ContentState) {
        // Hide the thumbnail once prepared content is buffering or playing
        binding.thumbnail.visibility = if (
            !(state is ContentState.Idle || state is ContentState.Completed) &&
            (if (state is ContentState.Buffering) state.isPrepared else if (state is ContentState.Ready) state.isPlaying else false)
        ) INVISIBLE else VISIBLE

        // Thumbnail loading runs only outside Ready and Buffering, so a playing or buffering video
        // never reloads the image on each state change.
        if (state !is ContentState.Ready && state !is ContentState.Buffering) {
            (state.mediaSource as? UrlMediaSource)?.let { mediaSource ->
                binding.thumbnail.post {
                    val width = binding.thumbnail.width
                    mediaSource.thumbnailImage?.let {
                        binding.thumbnail.loadUrl(it.buildUrl(width))
                    } ?: run {
                        // With no thumbnailImage, the plain thumbnail URL is used as is, and an
                        // empty string when that is null too.
                        binding.thumbnail.loadUrl(mediaSource.thumbnail ?: "")
                    }
                }
            }
            (state.mediaSource as? MyChannelsMediaSource)?.let { mediaSource ->
                mediaSource.extra?.productionInfo?.let { info ->
                    binding.thumbnail.post {
                        val width = binding.thumbnail.width
                        binding.thumbnail.loadUrl(info.image?.buildUrl(width) ?: "")
                    }
                }
            }
            (state.mediaSource as? ProductionMediaSource)?.productionInfo?.let { info ->
                binding.thumbnail.post {
                    val width = binding.thumbnail.width
                    binding.thumbnail.loadUrl(info.image?.buildUrl(width) ?: "")
                }
            }
        }
    }
}
