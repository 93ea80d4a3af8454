package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.view.seekbar.AmaliaSeekbar
import nl.garnolin.mcdpg.amalia.common.view.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.common.view.seekbar.SeekParams
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.injectAmaliaModule
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext.setMuted
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.authLevel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgContentControlsSkinDefaultBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.QualityToggleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.component.SubtitleUIComponent
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

class EmbedUsecasePlayerSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), PlayerSkin, DefaultStateListener, AmaliaKoinComponent {

    private var isVisible: Boolean = false

    override fun isVisible(): Boolean = isVisible

    @ColorInt
    var primaryColor: Int = 0
        set(value) {
            // Setting this retints both round buttons and the seekbar. The seekbar's played and
            // thumb parts take this color, and the rest use the two fixed white shades.
            field = value
            val tint = ColorStateList.valueOf(field)
            with(binding) {
                playPause.backgroundTintList = tint
                replay.backgroundTintList = tint
                seekbar.setRoundedCorners(true)
                seekbar.setColors(
                    primaryColor,
                    primaryColor,
                    amaliaResources.getColor(R.color.white),
                    amaliaResources.getColor(R.color.white_80)
                )
            }
        }

    @ColorInt
    var iconColor: Int = 0
        set(value) {
            field = value
            with(binding) {
                playPause.setColorFilter(iconColor)
                replay.setColorFilter(iconColor)
            }
        }

    /**
     * The binding inflates the layout and attaches it to this view at construction.
     */
    val binding =
        McdpgContentControlsSkinDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    private val uiModule: AmaliaVideoUiModule by injectAmaliaModule()
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()
    private val stringProvider: StringProvider by inject()

    private var isLive = false

    private var notifyControlsContainerVisibilityChange: ((Boolean) -> Unit)? = null

    private var playerManager: PlayerManager? = null

    private var isTrackingSeekbar = false

    private val amaliaResources: AmaliaResources by inject()

    var usecase: EmbedUsecase? = null
        set(value) {
            field = value
            // Changing the usecase reapplies the theme right away, using the current media's auth
            // level.
            applyTheme()
        }

    private var lastMediaSource: String = ""

    fun setLive(value: Boolean) {
        if (isLive != value) {
            isLive = value
        }
    }

    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        notifyControlsContainerVisibilityChange?.invoke(isVisible)
    }

    fun toggleVisibility(
        visible: Boolean = !isVisible
    ) {
        this.isVisible = visible
        // This only changes the inner controls container. setVisibility changes the whole skin,
        // and both report the change to the bound container.
        binding.controlsContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        notifyControlsContainerVisibilityChange?.invoke(visible)
        // Any pending hide is cancelled before a new one is posted, so at most one hide timer is
        // ever waiting.
        visibilityHandler.removeCallbacks(hide)
        if (this.isVisible) {
            visibilityHandler.postDelayed(hide, uiModule.controlsHideInterval)
        }
        // The play/pause button is forced visible on every toggle, whatever the state handlers
        // chose before.
        binding.playPause.visibility = VISIBLE
    }

    fun setTrackingSeekbar(value: Boolean) {
        isTrackingSeekbar = value
    }

    var visibilityHandler = Handler(Looper.getMainLooper())

    private fun isFullscreen(): Boolean = playerManager?.contentState?.ui?.isFullscreen == true

    /**
     * Runs on the main looper after the hide interval. It hides only while content is playing and
     * the user is not dragging the seekbar, so paused or idle controls stay on screen. Any
     * exception while reading the state is swallowed, so a late callback just does nothing.
     */
    private val hide = Runnable {
        try {
            val contentState = playerManager?.contentState
            if (contentState?.isPlaying == true && !isTrackingSeekbar) {
                hide()
            }
        } catch (e: Exception) {
        }
    }

    private val subtitleComponent by lazy { SubtitleUIComponent(binding.toggleSubtitles) }

    private val qualityComponent by lazy { QualityToggleUIComponent(binding.toggleQuality) }

    override var type: String = "Default"

    val seekbarListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            with(binding) {
                if (seekParams.fromUser) {
                    progress.text = seekParams.progress.toHHmSS()
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: AmaliaSeekbar) {
            setTrackingSeekbar(true)
            // Auto-hide is paused while dragging and posted again on release.
            visibilityHandler.removeCallbacks(hide)
            notifyControlClicked(playerManager, Control.SeekStart)
        }

        override fun onStopTrackingTouch(seekBar: AmaliaSeekbar) {
            // The seek is issued before tracking is cleared, so progress updates resume only after
            // the new position has been requested.
            playerManager?.seek(seekBar.progress.toLong())
            setTrackingSeekbar(false)
            visibilityHandler.postDelayed(hide, uiModule.controlsHideInterval)
            notifyControlClicked(playerManager, Control.SeekRelease)
        }
    }

    init {
        with(binding) {
            seekbar.setOnSeekChangeListener(seekbarListener)

            unmuteText.setMcdpgFont(fontsProvider.volumeLabel)
            progress.setMcdpgFont(fontsProvider.duration)
            progressionSeperator.setMcdpgFont(fontsProvider.duration)
            duration.setMcdpgFont(fontsProvider.duration)
            liveIndicatorText.setMcdpgFont(fontsProvider.liveIndicator)

            liveIndicatorText.text = stringProvider(StringKey.Media.Playback.Live)
            unmuteText.text = stringProvider(StringKey.Media.Video.UnMute)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            val contentState = playerManager?.contentState
            // When the window becomes visible again, the controls are shown only if the content is
            // ready and paused.
            if (contentState !is ContentState.Ready || contentState.isPlaying) return

            show()
        }
    }

    private fun applyTheme() {
        // With no usecase set, the default usecase's colors are used.
        val usecase = usecase ?: EmbedUsecase.createDefault()
        val authLevel = playerManager?.contentState?.mediaSource?.authLevel
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Any auth
        // level other than "authenticated" or "subscribed", including null, uses the free colors.
        primaryColor = Color.parseColor(
            when (authLevel) {
                "free" -> usecase.primaryColor
                "authenticated" -> usecase.authPrimaryColor
                "subscribed" -> usecase.subscribedPrimaryColor
                else -> usecase.primaryColor
            }
        )
        iconColor = Color.parseColor(
            when (playerManager?.contentState?.mediaSource?.authLevel) {
                "free" -> usecase.iconColor
                "authenticated" -> usecase.authIconColor
                "subscribed" -> usecase.subscribedIconColor
                else -> usecase.iconColor
            }
        )
    }

    override fun onProgressChanged(progress: Progress) {
        // Player updates are skipped while the user drags the thumb. Otherwise incoming positions
        // would pull the thumb back under their finger.
        if (!isTrackingSeekbar) {
            binding.seekbar.max = progress.duration
            binding.seekbar.progress = progress.position
            // The buffered part of the bar is bufferedProgress multiplied by the duration, on the
            // same scale as max.
            binding.seekbar.secondaryProgress = progress.bufferedProgress * progress.duration
            binding.progress.text = progress.position.toHHmSS()
            binding.duration.text = progress.duration.toHHmSS()
            binding.progressionSeperator.text = "/"
        }
    }

    override fun onStateChanged(state: ContentState) {
        val mediaSource = state.mediaSource
        // Media without a source is treated as not live. isLive drives the icon, the progress
        // layout and which play/pause listener is used, so it must be set before the handlers
        // below run.
        setLive(mediaSource?.isLive ?: false)
        type = "Default"
        handleMuteUnmuteState(state)
        handlePlayPauseState(state)
        handleReplayState(state)
        handleContainerState(state)
        handleFullscreenState(state)
        handleProgressContainerState(state)
        handleShaderState(state)
        // Listeners are set after the visibility handlers, and each one captures this state.
        setupClickListeners(state)
        handleTheme(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        setupFullScreenClickListener()
    }

    private fun setupClickListeners(state: ContentState) {
        setupPlayPauseClickListener(state)
        setupReplayClickListener(state)
        setupContainerClickListener(state)
        setupMuteUnmuteClickListener(state)
        setupFullScreenClickListener()
    }

    private fun handleTheme(state: ContentState) {
        val uniqueIdentifier = state.mediaSource?.uniqueIdentifier ?: ""
        // The theme is reapplied only when the media's identifier changes. A missing identifier
        // counts as "", and lastMediaSource starts as "". So media without an identifier never
        // triggers a reapply here.
        if (uniqueIdentifier != lastMediaSource) {
            applyTheme()
        }
        lastMediaSource = uniqueIdentifier
    }

    private fun handlePlayPauseState(state: ContentState) {
        with(binding.playPause) {
            visibility = when (state) {
                is ContentState.Idle -> {
                    if (state.mediaSource != null) VISIBLE else INVISIBLE
                }

                is ContentState.Ready -> VISIBLE
                else -> INVISIBLE
            }
            // The scale is reset only outside fullscreen. In fullscreen, whatever scale is already
            // on the button is kept.
            if (!state.ui.isFullscreen) {
                scaleX = 1.0F
                scaleY = 1.0F
            }
            setImageResource(getPlayPauseDrawableRes(state))
            setColorFilter(iconColor)
        }
    }

    private fun getPlayPauseDrawableRes(state: ContentState): Int {
        return when {
            // A stopped item always shows play. While playing, live content shows stop and
            // on-demand content shows pause.
            !state.isPlaying -> R.drawable.mcdpg_ic_play
            isLive -> R.drawable.mcdpg_ic_stop
            else -> R.drawable.mcdpg_ic_pause
        }
    }

    override fun show() {
        toggleVisibility(true)
    }

    override fun hide() {
        toggleVisibility(false)
    }

    private fun handleContainerState(state: ContentState) {
        when (state) {
            is ContentState.Idle, is ContentState.Completed -> show()
            else -> {
            }
        }
    }

    private fun handleProgressContainerState(state: ContentState) {
        // Live content hides the seekbar and position text and shows the live indicator instead.
        // On-demand content does the reverse. In both cases nothing is shown while idle, fetching
        // or completed.
        if (!isLive) {
            with(binding) {
                progressContainer.visibility =
                    if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
                        INVISIBLE
                    } else {
                        VISIBLE
                    }
                seekbar.visibility =
                    if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
                        INVISIBLE
                    } else {
                        VISIBLE
                    }
                liveContainer.visibility = INVISIBLE
            }
        } else {
            with(binding) {
                liveContainer.visibility =
                    if (state is ContentState.Idle || state is ContentState.Fetching || state is ContentState.Completed) {
                        INVISIBLE
                    } else {
                        VISIBLE
                    }
                progressContainer.visibility = INVISIBLE
                seekbar.visibility = INVISIBLE
            }
        }
    }

    private fun handleShaderState(state: ContentState) {
        when (state) {
            is ContentState.Idle, is ContentState.Completed -> {
                // Idle and completed states use the black_00 shader color. All other states use
                // black_60p.
                binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_00))
            }

            else -> {
                binding.shader.setBackgroundColor(amaliaResources.getColor(R.color.black_60p))
            }
        }
    }

    private fun handleMuteUnmuteState(state: ContentState) {
        if (!state.isMuted) {
            binding.toggleMute.setImageResource(R.drawable.mcdpg_ic_volume_on)
        } else {
            binding.toggleMute.setImageResource(R.drawable.mcdpg_ic_volume_off)
        }
        // While idle, fetching or completed, both mute controls are hidden. Otherwise the
        // alternate unmute control appears only while muted.
        when (state) {
            is ContentState.Idle, is ContentState.Fetching, is ContentState.Completed -> {
                binding.unmuteAlt.visibility = INVISIBLE
                binding.toggleMute.visibility = INVISIBLE
            }

            else -> {
                when (state) {
                    is ContentState.Completed -> binding.unmuteAlt.visibility = INVISIBLE
                    else -> binding.unmuteAlt.visibility =
                        if (state.isMuted) VISIBLE else INVISIBLE
                }
                binding.toggleMute.visibility = VISIBLE
            }
        }
    }

    private fun handleFullscreenState(state: ContentState) {
        binding.fullscreen.setImageResource(
            if (isFullscreen()) {
                R.drawable.mcdpg_ic_fullscreen_exit
            } else {
                R.drawable.mcdpg_ic_fullscreen_enter
            }
        )
        // set fullscreen visibility based on active playerstate
        binding.fullscreen.visibility =
            if (state is ContentState.Idle || state is ContentState.Fetching
                || state is ContentState.Completed
            ) {
                INVISIBLE
            } else {
                VISIBLE
            }
    }

    private fun setupFullScreenClickListener() {
        // The click hides the controls first. Entering fullscreen notifies and then asks the
        // router. Exiting only sends the notification.
        binding.fullscreen.setOnClickListener {
            hide()
            if (!isFullscreen()) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                AmaliaRouter.requestFullscreen(playerManager)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    private fun handleReplayState(state: ContentState) {
        if (state is ContentState.Completed) {
            binding.replay.visibility = VISIBLE
        } else {
            binding.replay.visibility = INVISIBLE
        }
    }

    private fun setupPlayPauseClickListener(state: ContentState) {
        if (!isLive) {
            binding.playPause.setOnClickListener {
                // The state here is the one captured when this listener was set. Listeners are set
                // again on every onStateChanged, so each click acts on the most recent state seen.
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

                    else -> {
                    }
                }
            }
        } else {
            // Live content gets its own listener because pausing is reported as Stop rather than
            // Pause.
            binding.playPause.setOnClickListener {
                notifyControlClicked(playerManager, if (state.isPlaying) Control.Stop else Control.Play)
                when (state) {
                    is ContentState.Ready -> {
                        if (state.isPlaying) {
                            playerManager?.pause()
                        } else {
                            hide()
                            // For live content, starting again seeks to Long.MIN_VALUE before
                            // calling play. The seek must come first so playback starts from the
                            // seeked position.
                            playerManager?.seek(Long.MIN_VALUE)
                            playerManager?.play()
                        }
                    }

                    is ContentState.Idle -> {
                        show()
                        playerManager?.play()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun setupReplayClickListener(state: ContentState) {
        binding.replay.setOnClickListener {
            notifyControlClicked(playerManager, Control.Replay)
            // Only a completed state restarts playback, but the Replay notification is sent on
            // every click.
            if (state is ContentState.Completed) {
                playerManager?.play()
            }
        }
    }

    private fun setupContainerClickListener(state: ContentState) {
        // The same listener serves the controls container and the hotspot. Each tap toggles the
        // controls, and idle, paused-ready and completed states also start playback. Completed is
        // reported as Replay.
        val clickListener = OnClickListener {
            toggleVisibility()
            when (state) {
                is ContentState.Idle -> {
                    playerManager?.play()
                    notifyControlClicked(playerManager, Control.Play)
                }

                is ContentState.Ready -> {
                    if (!state.isPlaying) {
                        playerManager?.play()
                        notifyControlClicked(playerManager, Control.Play)
                    }
                }

                is ContentState.Completed -> {
                    playerManager?.play()
                    notifyControlClicked(playerManager, Control.Replay)
                }

                else -> {
                }
            }
        }
        binding.controlsContainer.setOnClickListener(clickListener)
        binding.hotspot.setOnClickListener(clickListener)
    }

    private fun setupMuteUnmuteClickListener(state: ContentState) {
        binding.toggleMute.setOnClickListener {
            if (state.isMuted) {
                notifyControlClicked(playerManager, Control.VolumeOn)
            } else {
                notifyControlClicked(playerManager, Control.VolumeOff)
            }
            // The new mute value is the opposite of the captured state, not of the player's live
            // value.
            playerManager?.setMuted(!state.isMuted)
        }
        // The alternate unmute listener is attached only while muted. In other states that control
        // is hidden.
        if (state.isMuted) {
            binding.unmuteAlt.setOnClickListener {
                notifyControlClicked(playerManager, Control.VolumeOnAlt)
                playerManager?.setMuted(false)
                show()
            }
        }
    }

    override fun bindWith(controlsContainer: ControlsContainer) {
        // The visibility callback is stored first, so later show and hide calls reach the
        // container.
        notifyControlsContainerVisibilityChange = { visibility ->
            controlsContainer.notifyControlsVisibilityChange(visibility)
        }
        playerManager = controlsContainer.video?.playerManager
        // The state listener and the subtitle and quality components are wired only when the
        // container's video has a player manager.
        playerManager?.let {
            it.addStateListener(this)

            subtitleComponent.setPlayerManager(it)
            qualityComponent.setPlayerManager(it)
        }
    }

    companion object
}
