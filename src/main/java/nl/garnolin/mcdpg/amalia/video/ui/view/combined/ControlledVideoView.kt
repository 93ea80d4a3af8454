package nl.garnolin.mcdpg.amalia.video.ui.view.combined

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.text.Cue
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.SubtitleView

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.common.ui.IVideoViewContainer
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgControlledVideoviewContainerBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.clickout.ClickoutView
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.ControlsContainer
import nl.garnolin.mcdpg.amalia.video.ui.view.error.ErrorView
import nl.garnolin.mcdpg.amalia.video.ui.view.idle.IdleView
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationsView
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

import org.koin.core.component.inject

@OptIn(UnstableApi::class)
public abstract class ControlledVideoView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IVideoViewContainer, DefaultStateListener, AmaliaKoinComponent {

    private var previousState: ContentState? = null

    public var previousFullscreen: Boolean = false
    public open var playerManager: PlayerManager? = null

    public val binding: McdpgControlledVideoviewContainerBinding =
        McdpgControlledVideoviewContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private val playerManagerPool: PlayerManagerPool by inject()

    public val subtitles: SubtitleView by lazy {
        binding.subtitles.apply {
            // Use the system's caption text size and style by default
            setUserDefaultTextSize()
            setUserDefaultStyle()
        }
    }

    public val controls: ControlsContainer
        get() = binding.controls

    public val videoView: VideoView
        get() = binding.videoview

    public val idleView: IdleView
        get() = binding.idleView

    public val errorView: ErrorView
        get() = binding.mcdpgErrorView

    public val recommendations: RecommendationsView
        get() = binding.recos

    public val clickout: ClickoutView
        get() = binding.clickout

    private val adVideoViewContainer: FrameLayout
        get() = binding.adVideoViewContainer

    public val source: VideoAmaliaMediaSource?
        get() = videoView.source as? VideoAmaliaMediaSource

    /**
     * Sets the media source to this ControlledVideoView.
     * If the [mediaSource] is null, the current [PlayerManager] is released, effectively resetting the view.
     * This function sets up listeners and configurations required for video playback.
     *
     * @param mediaSource The [VideoAmaliaMediaSource] to be set as the source. If null, the current player is released.
     */
    public open fun setSource(
        mediaSource: VideoAmaliaMediaSource?,
        playerKey: String? = mediaSource?.uniqueIdentifier,
        callback: SourceResolverCallback? = null,
    ) {
        setSource(mediaSource, playerKey, callback, null, null)
    }

    internal fun setSource(
        mediaSource: VideoAmaliaMediaSource?,
        playerKey: String? = mediaSource?.uniqueIdentifier,
        callback: SourceResolverCallback? = null,
        preAutoPlayCheck: (suspend (PlayerManager) -> Boolean)?,
        playWithAuthCheck: (suspend (PlayerManager) -> Unit)?,
    ) {
        if (mediaSource != null) {
            // An explicit playerKey wins; otherwise the source's uniqueIdentifier is used, so the
            // same source maps to the same pooled player.
            playerManagerPool.getLegacyPlayerVideo(playerKey ?: mediaSource.uniqueIdentifier, preAutoPlayCheck).apply {
                playerManager = this
                // This view registers as a state listener so it receives onStateChanged, onCues,
                // onUiStateChanged and onVideoFormatChanged from the player.
                addStateListener(this@ControlledVideoView)
            }.also { player ->
                videoView.setSource(mediaSource, callback)
                idleView.setControlledVideoView(this)
                idleView.setSource(mediaSource, preAutoPlayCheck, playWithAuthCheck)
                errorView.setPlayerManager(player)
                controls.setVideoView(videoView)
                // Must follow videoView.setSource, since the ad view is placed at the video view's
                // stackIndex.
                setupAdContainer(player)
                setupRecommendations(mediaSource)
                clickout.setControlledVideoView(this)
                controls.setControlVisibilityChangeListener(clickout)
            }
        } else {
            // A null source resets the whole view through release().
            release()
        }
    }

    /**
     * Resets the state of this ControlledVideoView to its initial, unprepared state.
     * It typically involves releasing the current [PlayerManager] if it exists.
     */
    public fun release() {
        // Releases the current player but keeps the reference, so playerManager stays non-null
        // after release.
        playerManager?.release()

        videoView.release()
        idleView.release()
        errorView.release()
        recommendations.release()
        clickout.release()

        // Hidden until new cues arrive in onCues
        subtitles.visibility = View.GONE
        subtitles.setCues(null)
    }

    /**
     * This method is called when the state of the player changes.
     * It adjusts the screen on/off based on the player's state and manages the visibility of controls.
     *
     * @param state The new content state of the player.
     */
    override fun onStateChanged(state: ContentState) {
        // Keeps the screen on while content or ad is ready, fetching or buffering; any other state
        // lets it turn off.
        keepScreenOn = listOf(
            state is ContentState.Ready,
            state is ContentState.Fetching,
            state is ContentState.Buffering,
            state.adState is AdState.Ready,
            state.adState is AdState.Fetching,
            state.adState is AdState.Buffering,
        ).any { it }

        // Show the controls when playback stops
        if (state is ContentState.Ready || state is ContentState.Buffering) {
            val previousState = this.previousState
            // Shows controls only on a playing-to-not-playing transition; with no previous state
            // nothing is shown.
            if (previousState?.isPlaying == true && !state.isPlaying) {
                controls.show()
            }
        }

        // Stored on every state, including ones not checked above, so the next comparison uses the
        // latest state.
        this.previousState = state
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In case we are not the first attach, and the video format has already been loaded
        playerManager?.videoFormat?.let {
            onVideoFormatChanged(it)
        }
    }

    override fun onCues(cues: List<Cue>) {
        // Cues make the subtitle view visible again after release() hid it.
        subtitles.visibility = View.VISIBLE
        subtitles.setCues(cues)
    }

    override fun onUiStateChanged(uiState: UIState) {
        previousFullscreen = uiState.isFullscreen
    }

    override fun onVideoFormatChanged(videoFormat: VideoFormat) {
        // The cast assumes the video view sits inside a ConstraintLayout in the inflated layout;
        // any other parent throws.
        val videoViewLayoutParams = videoView.layoutParams as ConstraintLayout.LayoutParams
        // dimensionRatio takes the ratio as a string, e.g. 1.7777778 for a 16:9 video.
        videoViewLayoutParams.dimensionRatio = videoFormat.widthAspectRatio.toString()
        videoView.layoutParams = videoViewLayoutParams

        // Because our videoView is not a direct child view of this view,
        // we need to force-layout it.
        forceLayoutChildren()
    }

    override fun onAdProgressChanged(progress: Progress) {
        // no-op
    }

    /**
     * False when there is no player skin as well as when it is hidden.
     */
    internal val isControlsVisible: Boolean
        get() = controls.playerSkin?.isVisible() == true

    private fun setupRecommendations(mediaSource: VideoAmaliaMediaSource) {
        // When disabled, recommendations is only hidden and its existing fields are left as they
        // were.
        if (mediaSource.controlOptions.recommendationsEnabled) {
            recommendations.apply {
                setRecommendationsEnabled(true)
                setControlledVideoView(this@ControlledVideoView)
            }
        } else {
            recommendations.visibility = View.GONE
        }
    }

    private fun setupAdContainer(playerManager: PlayerManager) {
        playerManager.addAdView(videoView.stackIndex, adVideoViewContainer)
    }
}
