package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.compose.runtime.internal.StabilityInferred

import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar
import nl.garnolin.mcdpg.amalia.common.view.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.SeekParams
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.di.injectAmaliaModule
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.setMuted
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgContentControlsSkinZiggoBinding
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView

import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
internal class ZiggoUsecasePlayerSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PlayerSkin, DefaultStateListener, AmaliaKoinComponent {
    var usecase: ZiggoUsecase? = null
    override var type: String = "Ziggo"

    private val binding = McdpgContentControlsSkinZiggoBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val uiModule: AmaliaVideoUiModule by injectAmaliaModule()
    private val amaliaResources: AmaliaResources by inject()
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private var notifyControlsContainerVisibilityChange: ((isVisible: Boolean) -> Unit)? = null
    private var playerManager: PlayerManager? = null

    private var isVisible = false
    var isTrackingSeekbar = false

    var visibilityHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Posted after the controls are shown. It hides them only if content is still playing and no
     * seekbar drag is in progress; a paused or dragging user keeps the controls. Any exception is
     * swallowed so a failing state read cannot crash the main looper.
     */
    private val hide = Runnable {
        try {
            if (playerManager?.contentState?.isPlaying == true && !isTrackingSeekbar) {
                hide()
            }
        } catch (ignore: Exception) {
        }
    }

    private fun setupClickListeners(state: ContentState) {
        setupPlayPauseClickListener(state)
        setupReplayClickListener(state)
        setupContainerClickListener(state)
        setupMuteUnmuteClickListener(state)
        setupFullScreenClickListener()
    }

    private fun handlePlayPauseState(state: ContentState) {
        binding.playPauseIcon.setImageResource(
            if (state.isPlaying) {
                R.drawable.mcdpg_ic_ziggo_pause_orange
            } else {
                R.drawable.mcdpg_ic_ziggo_play_orange
            }
        )

        // The small play/pause button is shown only when Ready. The big play button is shown only
        // when Idle, so the two never appear together.
        if (state is ContentState.Ready) {
            binding.playPause.visibility = View.VISIBLE
        } else {
            binding.playPause.visibility = View.INVISIBLE
        }

        if (state is ContentState.Idle) {
            binding.bigPlayButton.visibility = View.VISIBLE
        } else {
            binding.bigPlayButton.visibility = View.INVISIBLE
        }
    }

    override fun show() {
        toggleControlsContainer(true)
    }

    override fun hide() {
        toggleControlsContainer(false)
    }

    /**
     * This is separate from isVisible/setVisible, which track only the controls container. This
     * one changes the whole view and still forwards the new value to the bound container.
     */
    override fun setVisibility(isVisible: Boolean) {
        super.setVisibility(if (isVisible) View.VISIBLE else View.INVISIBLE)
        notifyControlsContainerVisibilityChange?.invoke(isVisible)
    }

    override fun isVisible() = isVisible

    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    /**
     * Binding takes the player manager from the container's video. Without a video, playerManager
     * stays null and every player action here becomes a no-op.
     */
    override fun bindWith(controlsContainer: ControlsContainer) {
        notifyControlsContainerVisibilityChange = controlsContainer::notifyControlsVisibilityChange
        playerManager = controlsContainer.video?.playerManager
        playerManager?.addStateListener(this)
    }

    /**
     * With no argument this flips the current visibility. Calling it with the current value
     * returns early, so the hide timer is not restarted and listeners are not notified twice.
     */
    fun toggleControlsContainer(visible: Boolean = !isVisible()) {
        if (isVisible() == visible) return
        setVisible(visible)

        binding.controlsContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        notifyControlsContainerVisibilityChange?.invoke(visible)

        // Any pending auto-hide is always cancelled first, so showing again restarts the full
        // interval and hiding leaves no stray callback behind.
        visibilityHandler.removeCallbacks(hide)
        if (isVisible()) {
            visibilityHandler.postDelayed(hide, uiModule.controlsHideInterval)
        }
    }

    /**
     * Idle and Completed force the controls visible so the start and replay affordances can be
     * reached.
     */
    private fun handleContainerState(state: ContentState) {
        if (state is ContentState.Idle || state is ContentState.Completed) {
            show()
        }
    }

    /**
     * Seekbar and time labels stay hidden until content is neither Idle nor Fetching, when no
     * duration is known yet.
     */
    private fun handleProgressContainerState(state: ContentState) {
        val isIdle = state is ContentState.Idle
        binding.seekbar.visibility = if (isIdle || state is ContentState.Fetching) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding.progressContainer.visibility = if (isIdle || state is ContentState.Fetching) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * When Idle the shader is transparent. In every other state it is a 60 percent black dim
     * behind the controls.
     */
    private fun handleShaderState(state: ContentState) {
        if (state is ContentState.Idle) {
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_00))
            binding.shader.setBackgroundResource(R.drawable.mcdpg_drawable_null)
        } else {
            binding.shader.setBackgroundResource(R.drawable.mcdpg_drawable_null)
            binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_60p))
        }
    }

    private fun handleMuteUnmuteState(state: ContentState) {
        binding.toggleMute.setImageResource(
            if (state.isMuted) {
                R.drawable.mcdpg_ic_ziggo_volume_off
            } else {
                R.drawable.mcdpg_ic_ziggo_volume_on
            }
        )

        if (state is ContentState.Idle || state is ContentState.Fetching) {
            binding.toggleMute.visibility = View.INVISIBLE
        } else {
            binding.toggleMute.visibility = View.VISIBLE
        }
    }

    private fun handleFullscreenState(state: ContentState) {
        binding.fullscreen.setImageResource(
            if (isFullscreen()) {
                R.drawable.mcdpg_ic_ziggo_fullscreen_exit
            } else {
                R.drawable.mcdpg_ic_ziggo_fullscreen_enter
            }
        )

        binding.fullscreen.visibility = if (state is ContentState.Idle || state is ContentState.Fetching) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Only entering fullscreen issues a router request. Exiting just reports the click.
     */
    private fun setupFullScreenClickListener() {
        binding.fullscreen.setOnClickListener {
            if (!isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                requestFullscreen()
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    private fun requestFullscreen() {
        usecase?.clientUsecase
        AmaliaRouter.requestFullscreen(playerManager)
    }

    private fun isFullscreen(): Boolean =
        playerManager?.contentState?.ui?.isFullscreen == true

    private fun handleReplayState(state: ContentState) {
        if (state is ContentState.Completed) {
            binding.replayContainer.visibility = View.VISIBLE
        } else {
            binding.replayContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * The tracked control is chosen from the captured state before acting. Resuming or restarting
     * hides the controls, while starting from Idle shows them.
     */
    private fun setupPlayPauseClickListener(state: ContentState) {
        binding.playPause.setOnClickListener {
            notifyControlClicked(playerManager, if (state.isPlaying) Control.Pause else Control.Play)
            when (state) {
                is ContentState.Ready -> {
                    if (state.isPlaying) {
                        playerManager?.pause()
                    } else {
                        hide()
                        playerManager?.play()
                    }
                }

                is ContentState.Idle -> {
                    show()
                    playerManager?.play()
                }

                is ContentState.Completed -> {
                    hide()
                    playerManager?.play()
                }

                else -> Unit
            }
        }
    }

    private fun setupReplayClickListener(state: ContentState) {
        binding.replay.setOnClickListener {
            notifyControlClicked(playerManager, Control.Replay)
            when (state) {
                is ContentState.Completed -> {
                    hide()
                    playerManager?.play()
                }

                else -> Unit
            }
        }
    }

    /**
     * The same listener serves the container and the hotspot. In Ready a tap toggles the controls
     * and also resumes if paused. Other states ignore taps.
     */
    private fun setupContainerClickListener(state: ContentState) {
        val listener = OnClickListener {
            when (state) {
                is ContentState.Idle -> {
                    playerManager?.play()
                    notifyControlClicked(playerManager, Control.Play)
                    toggleControlsContainer()
                }

                is ContentState.Ready -> {
                    toggleControlsContainer()
                    if (!state.isPlaying) {
                        playerManager?.play()
                        notifyControlClicked(playerManager, Control.Play)
                    }
                }

                else -> Unit
            }
        }

        binding.controlsContainer.setOnClickListener(listener)
        binding.hotspot.setOnClickListener(listener)
    }

    /**
     * The new mute value is the inverse of the captured state, not of a fresh read from the
     * player.
     */
    private fun setupMuteUnmuteClickListener(state: ContentState) {
        binding.toggleMute.setOnClickListener {
            if (state.isMuted) {
                notifyControlClicked(playerManager, Control.VolumeOn)
            } else {
                notifyControlClicked(playerManager, Control.VolumeOff)
            }
            playerManager?.setMuted(!state.isMuted)
        }
    }

    /**
     * On tablet-sized devices fullscreen starts only from the controls. Otherwise rotation can
     * also trigger it.
     */
    private fun getOverlayFullscreenStartupMode() = if (hardwareInfo.isTabletSize) {
        "STARTUP_MODE_FROM_CONTROLS"
    } else {
        "STARTUP_MODE_FROM_CONTROLS_OR_ROTATION"
    }

    private val seekbarListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            binding.progress.text = seekParams.seekBar.progress.toHHmSS()
        }

        // Cancels the auto-hide while dragging so the controls cannot disappear under the user's
        // finger.
        override fun onStartTrackingTouch(seekBar: AmaliaSeekbar) {
            isTrackingSeekbar = true
            visibilityHandler.removeCallbacks(hide)
            notifyControlClicked(playerManager, Control.SeekStart)
        }

        // The seek happens on release only, with the final position. The hide timer is posted
        // again because it was removed when the drag started.
        override fun onStopTrackingTouch(seekBar: AmaliaSeekbar) {
            playerManager?.seek(seekBar.progress)
            isTrackingSeekbar = false
            visibilityHandler.postDelayed(hide, uiModule.controlsHideInterval)
            notifyControlClicked(playerManager, Control.SeekRelease)
        }
    }

    private val hardwareInfo: HardwareInfo = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .scopeRegistry
        .rootScope
        .get<HardwareInfo>()
    private val interactionTracking: VideoUiInteractionTracking by inject()

    init {
        binding.seekbar.setOnSeekChangeListener(seekbarListener)

        binding.progress.setMcdpgFont(fontsProvider.getZiggoDuration())
        binding.progressionSeperator.setMcdpgFont(fontsProvider.getZiggoDuration())
        binding.duration.setMcdpgFont(fontsProvider.getZiggoDuration())
    }

    /**
     * Returning to a visible window while paused in Ready shows the controls so the user can
     * resume.
     */
    @Suppress("MagicNumber")
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                playerManager?.contentState?.let {
                    if (it is ContentState.Ready) {
                        if (!it.isPlaying) {
                            show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates are skipped while dragging so player progress does not overwrite the thumb position
     * or the time label the user is moving.
     */
    override fun onProgressChanged(progress: Progress) {
        if (!isTrackingSeekbar) {
            binding.seekbar.max = progress.duration
            binding.seekbar.progress = progress.position
            // Buffered progress is scaled by duration, so the secondary bar is expected as a
            // fraction. For example, 0.5 of a 600 duration gives 300.
            binding.seekbar.secondaryProgress = progress.bufferedProgress * progress.duration
            binding.progress.text = progress.position.toHHmSS()
            binding.duration.text = progress.duration.toHHmSS()
        }
    }

    /**
     * Every listener is rebound on each state change, so each click handler captures the state
     * current at that moment and branches on it rather than re-reading the player.
     */
    override fun onStateChanged(state: ContentState) {
        handleMuteUnmuteState(state)
        handlePlayPauseState(state)
        handleReplayState(state)
        handleContainerState(state)
        handleFullscreenState(state)
        handleProgressContainerState(state)
        handleShaderState(state)
        handleReplayState(state)
        setupClickListeners(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        setupFullScreenClickListener()
    }
}
