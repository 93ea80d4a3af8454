/*
 * Declares what a player offers once its media is fixed: readable key, source, content state, ad
 * state and video format, plus calls for playback, volume, listeners, view stacks, fullscreen,
 * errors, clicked controls and tracks. PlayerManagerDelegateLegacy implements it by forwarding
 * each member to a legacy engine player, and PlayerManager forwards to such a delegate.
 */
package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate

import android.view.TextureView
import android.view.ViewGroup

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.common.stack.StackIndex
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.StateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat

/**
 * Controls of a player whose media is already set: playback, views, listeners and tracks.
 */
interface PlayerManagerFixedMediaDelegate {
    val key: String
    val src: AmaliaMediaSource?
    val contentState: ContentState
    val adState: AdState
    val videoFormat: VideoFormat

    fun play()
    fun pause()
    fun release()
    /**
     * The position is in milliseconds.
     */
    fun seek(positionMs: Long)
    fun setVolume(volume: AmaliaPlayerVolume)
    fun addStateListener(listener: StateListener)
    fun removeStateListener(listener: StateListener)
    /**
     * Texture views and ad views are kept on separate stacks, and each stack has its own pop that
     * removes only its last entry.
     */
    fun updateTextureView(stackIndex: StackIndex, textureView: TextureView)
    fun popLastTextureView()
    fun addAdView(stackIndex: StackIndex, viewGroup: ViewGroup)
    fun popLastAdView()
    fun updateFullscreen(isFullscreen: Boolean)
    fun onException(exception: Exception)
    fun onControlClicked(control: Control)
    fun getTrackManager(): TrackManagerDelegate
}
