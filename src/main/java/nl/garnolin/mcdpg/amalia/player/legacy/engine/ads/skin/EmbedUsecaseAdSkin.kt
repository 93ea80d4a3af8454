package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlin.jvm.JvmOverloads
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.legacy.engine.R
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.AdPlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.core.AmaliaRouterLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.engine.databinding.McdpgAdSkinEmbedBinding
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

internal class EmbedUsecaseAdSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), AdSkin, DefaultStateListener {
    private val binding = McdpgAdSkinEmbedBinding.inflate(LayoutInflater.from(context), this, true)

    var playerManager: PlayerManagerLegacy? = null

    /**
     * Registering here also pushes the current content state once, so button visibility matches
     * the source without waiting for the next state change.
     */
    var source: AmaliaMediaSource? = null
        set(value) {
            field = value
            playerManager?.apply {
                addStateListener(this@EmbedUsecaseAdSkin)
                onStateChanged(contentState)
            }
        }

    var clickedReadMore = false

    val adPlayerManager: AdPlayerManager?
        get() = playerManager?.adPlayerManager

    private val isFullscreen: Boolean
        get() = playerManager?.contentState?.ui?.isFullscreen ?: false

    private var isVisible = false

    fun show() {
        toggleVisibility(true)
    }

    fun hide() {
        toggleVisibility(false)
    }

    /**
     * Only updates the flag and never the view, so a following show or hide with the same value is
     * skipped by toggleVisibility.
     */
    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    private fun toggleVisibility(visible: Boolean) {
        // Returns early when the requested visibility equals the current flag, so repeated show or
        // hide calls never touch the view.
        if (isVisible.xor(visible).not()) {
            return
        }

        isVisible = visible

        binding.adPlaybackControlsContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun onStateChanged(state: ContentState) {
        handleButtonVisibility(state)
    }

    override fun onUiStateChanged(uiState: UIState) {
        handleFullscreenState()
    }

    /**
     * Click listeners are rebound on every ad state so they capture the latest playing and muted
     * values.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {
        updatePlayPauseState(adState)
        updateMuteState(adState)

        if (adState.adEvent == AdEvent.AdEventType.CLICKED.toString()) {
            clickedReadMore = true
        }
    }

    /**
     * All four views share the VIDEO_CONTROLS purpose, including the container that holds the
     * three buttons.
     */
    override fun provideFriendlyObstructions(): ArrayList<FriendlyObstruction> {
        return ArrayList<FriendlyObstruction>().apply {
            add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    binding.adSkinPlayPause,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players playback toggle button",
                )
            )
            add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    binding.adSkinFullscreen,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players fullscreen toggle button",
                )
            )
            add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    binding.adSkinMute,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players mute toggle button",
                )
            )
            add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    binding.adPlaybackControlsContainer,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players ad controls container",
                )
            )
        }
    }

    /**
     * Controls show only while the ad state is Ready; with no control options, both fullscreen and
     * play/pause stay visible.
     */
    private fun handleButtonVisibility(state: ContentState) {
        when (state.adState is AdState.Ready) {
            true -> show()
            false -> hide()
        }

        state.mediaSource?.controlOptions?.let {
            if (it.fullscreenEnabled) {
                binding.adSkinFullscreen.visibility = View.VISIBLE
            } else {
                binding.adSkinFullscreen.visibility = View.GONE
                // GONE removes the button from layout, so the remaining children are laid out
                // again to close the gap.
                forceLayoutChildren()
            }
        } ?: run {
            binding.adSkinFullscreen.visibility = View.VISIBLE
        }

        state.mediaSource?.controlOptions?.let {
            if (it.playPauseEnabled) {
                binding.adSkinPlayPause.visibility = View.VISIBLE
            } else {
                binding.adSkinPlayPause.visibility = View.GONE
                forceLayoutChildren()
            }
        } ?: run {
            binding.adSkinPlayPause.visibility = View.VISIBLE
        }
    }

    private fun handleFullscreenState() {
        binding.adSkinFullscreen.setImageResource(
            if (isFullscreen) R.drawable.mcdpg_ic_ad_fullscreen_exit else R.drawable.mcdpg_ic_ad_fullscreen_enter
        )
        binding.adSkinFullscreen.setOnClickListener {
            if (!isFullscreen) {
                notifyControlClicked(playerManager, Control.FullscreenEnter)
                // Only entering fullscreen is routed; exiting just notifies the state machine.
                AmaliaRouterLegacy.requestFullscreen(playerManager)
            } else {
                notifyControlClicked(playerManager, Control.FullscreenExit)
            }
        }
    }

    private fun updatePlayPauseState(adState: AdState) {
        binding.adSkinPlayPause.setImageResource(
            if (adState.isPlaying) R.drawable.mcdpg_ic_ad_pause else R.drawable.mcdpg_ic_ad_play
        )
        binding.adSkinPlayPause.setOnClickListener {
            if (adState.isPlaying) {
                playerManager?.stateMachine?.tracking?.onPauseAdClicked()
                adPlayerManager?.pause()
            } else {
                playerManager?.stateMachine?.tracking?.onPlayAdClicked()
                adPlayerManager?.maybePlay()
            }
        }
    }

    private fun updateMuteState(adState: AdState) {
        binding.adSkinMute.setImageResource(
            if (adState.isMuted) R.drawable.mcdpg_ic_ad_volume_off else R.drawable.mcdpg_ic_ad_volume_on
        )
        binding.adSkinMute.setOnClickListener {
            if (adState.isMuted) {
                playerManager?.stateMachine?.tracking?.onUnmuteAdClicked()
            } else {
                playerManager?.stateMachine?.tracking?.onMuteAdClicked()
            }
            // Sets the opposite of the muted value captured when the listener was bound.
            playerManager?.let { it.setMuted(!adState.isMuted) }
        }
    }

    /**
     * Removing before adding keeps the skin from being registered twice when bound again to the
     * same manager.
     */
    override fun bindWith(playerManager: PlayerManagerLegacy) {
        this.playerManager = playerManager

        this.playerManager?.removeStateListener(this)
        this.playerManager?.addStateListener(this)
    }
}
