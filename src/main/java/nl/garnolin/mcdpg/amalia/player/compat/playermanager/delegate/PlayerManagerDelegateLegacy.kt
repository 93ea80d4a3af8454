/*
 * Adapts a legacy engine player to the compat delegate interface so that PlayerManager can forward
 * every call to it. Each property reads through to the legacy player on every access instead of
 * keeping a copy, so it reflects the player's state at that moment. Playback, source, volume,
 * listener and texture view updates go straight to the legacy player. Popping texture views,
 * stacking ad views, fullscreen, errors and clicked controls go to the legacy player's texture
 * view stack manager, ad stack manager or state machine. The nested factory creates the legacy
 * player for a key and playback type and wraps it.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate

import android.view.TextureView
import android.view.ViewGroup

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.resolve.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat

/**
 * [PlayerManagerDelegate] that hands every call to a legacy engine player.
 */
class PlayerManagerDelegateLegacy internal constructor(
    private val legacy: PlayerManagerLegacy,
) : PlayerManagerDelegate {

    override val key: String get() = legacy.key
    override val src: AmaliaMediaSource? get() = legacy.src
    override val contentState: ContentState get() = legacy.contentState
    override val adState: AdState get() = legacy.adState
    /**
     * Unlike the other properties, this is read from the legacy player's state machine rather than
     * from the player itself.
     */
    override val videoFormat: VideoFormat get() = legacy.stateMachine.videoFormat

    override fun setSource(source: AmaliaMediaSource, callback: SourceResolverCallback?) = legacy.setSource(source, callback)
    override fun play() = legacy.play()
    override fun pause() = legacy.pause()
    override fun release() = legacy.release()
    override fun seek(positionMs: Long) = legacy.seek(positionMs)
    /**
     * The legacy player takes a raw float, so the wrapper is unwrapped here; for example,
     * AmaliaPlayerVolumeDefault.OFF passes 0f and ON passes 1f.
     */
    override fun setVolume(volume: AmaliaPlayerVolume) = legacy.setVolume(volume.value)
    override fun addStateListener(listener: StateListener) = legacy.addStateListener(listener)
    override fun removeStateListener(listener: StateListener) = legacy.removeStateListener(listener)
    override fun updateTextureView(stackIndex: StackIndex, textureView: TextureView) = legacy.updateTextureView(stackIndex, textureView)
    /**
     * Texture view updates go through the legacy player, but popping goes straight to its texture
     * view stack manager.
     */
    override fun popLastTextureView() = legacy.textureViewStackManager.popLast()
    /**
     * Ad views sit on the ad player's own stack manager, apart from the texture view stack.
     */
    override fun addAdView(stackIndex: StackIndex, viewGroup: ViewGroup) = legacy.adPlayerManager.adStackManager.addToStack(stackIndex, viewGroup)
    override fun popLastAdView() = legacy.adPlayerManager.adStackManager.popLast()
    override fun updateFullscreen(isFullscreen: Boolean) = legacy.stateMachine.updateFullscreen(isFullscreen)
    override fun onException(exception: Exception) = legacy.stateMachine.onException(exception)
    override fun onControlClicked(control: Control) = legacy.stateMachine.onControlClicked(control)
    /**
     * A new wrapper around the same legacy track manager is built on each call; the wrapper holds
     * nothing but that manager.
     */
    override fun getTrackManager(): TrackManagerDelegate = TrackManagerDelegate(legacy.trackManager)

    internal class Factory(
        private val legacyFactory: PlayerManagerLegacy.Factory,
    ) {
        // Creates the legacy player for this key and playback type, with null as the third
        // argument, and wraps it.
        fun create(key: String, type: PlaybackType): PlayerManagerDelegateLegacy =
            PlayerManagerDelegateLegacy(legacyFactory.create(key, type, null))
    }
}
