package nl.garnolin.mcdpg.amalia.video.ui.view.clickout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.clickout
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgClickoutViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.AmaliaControlsContainerVisibilityListener
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

/**
 * Overlay shown near the end of playback when the current media source carries a clickout, and
 * only while the player controls are hidden.
 */
class ClickoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultStateListener, AmaliaControlsContainerVisibilityListener, AmaliaKoinComponent {
    private val binding = McdpgClickoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val engineLegacyModule by inject<AmaliaPlayerCommonModule>()

    private val videoUiInteractionTracking by inject<VideoUiInteractionTracking>()

    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()

    private var clickoutVisibleAllowed = false
    private var lastSeconds = 0
    private var currentClickout: Clickout? = null
    private var controlledVideoView: ControlledVideoView? = null
    private var playerManager: PlayerManager? = null

    fun setControlledVideoView(videoView: ControlledVideoView) {
        this.controlledVideoView = videoView
        setPlayerManager(videoView.playerManager)
    }

    /**
     * Passing null detaches from and releases the previously set manager rather than just clearing
     * the reference.
     */
    fun setPlayerManager(playerManager: PlayerManager?) {
        if (playerManager !== null) {
            this.playerManager = playerManager
            playerManager.addStateListener(this)
        } else {
            release()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.clickoutText.setMcdpgFont(fontsProvider.clickout)
    }

    fun release() {
        playerManager?.removeStateListener(this)
        playerManager?.release()
    }

    override fun onProgressChanged(progress: Progress) {
        // Re-evaluates once per whole second, so sub-second progress ticks do not toggle
        // visibility repeatedly.
        if (progress.positionInSeconds != lastSeconds) {
            currentClickout?.let { clickout ->
                val clickoutOffset = clickout.timeOffsetMs + engineLegacyModule.progressionInterval
                val isTimeUntilEndWithinClickoutBoundary = progress.remaining <= clickoutOffset
                if (isTimeUntilEndWithinClickoutBoundary) {
                    allowClickout()
                } else {
                    disallowClickout()
                }
            } ?: disallowClickout()
            lastSeconds = progress.positionInSeconds
        }
    }

    private fun disallowClickout() {
        clickoutVisibleAllowed = false
        updateClickoutVisibility()
    }

    private fun allowClickout() {
        clickoutVisibleAllowed = true
        updateClickoutVisibility()
    }

    override fun onStateChanged(state: ContentState) {
        updateClickoutState(state)
    }

    override fun onControlsContainerVisibilityChanged(isVisible: Boolean) {
        updateClickoutVisibility()
    }

    private fun updateClickoutState(state: ContentState) {
        if (state is ContentState.Ready) {
            state.mediaSource?.clickout?.let {
                // Rebinds text and click handler only when the clickout's hash changes, so
                // repeated Ready states for the same clickout leave the listener untouched.
                if (it.toHash() != currentClickout?.toHash()) {
                    currentClickout = it
                    binding.clickoutText.text = it.title
                    binding.clickoutButton.setOnClickListener { _ ->
                        playerManager?.pause()
                        playerManager?.src?.resolvedContentId?.let { id ->
                            videoUiInteractionTracking.onClickoutClicked(id)
                        }
                        MCDPGClickoutHandler.handle(it.url)
                    }
                }
            } ?: run {
                currentClickout = null
                clickoutVisibleAllowed = false
            }
        }
        // Runs for every state change, including non-Ready ones, so visibility follows the latest
        // controls state.
        updateClickoutVisibility()
    }

    private fun updateClickoutVisibility() {
        // Requires a controlled video view; without one the comparison against false fails and the
        // overlay stays gone.
        visibility = if (clickoutVisibleAllowed && controlledVideoView?.isControlsVisible == false) {
            VISIBLE
        } else {
            GONE
        }
    }
}
