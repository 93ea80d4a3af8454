/*
 * A callback interface through which a legacy player reports its state; listeners are added and
 * removed through the player manager delegate. All eleven methods are abstract, so every listener
 * must implement each of them.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.listener

import androidx.media3.common.text.Cue
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat

/**
 * Listens to the state of a legacy player: content, ui, ads, progress, cues, errors and app lifecycle.
 */
interface StateListener {
    fun onStateChanged(state: ContentState)
    fun onUiStateChanged(uiState: UIState)
    /**
     * Unlike the other callbacks, this one passes the player key along with the state.
     */
    fun onAdStateChanged(key: String, adState: AdState)
    fun onProgressChanged(progress: Progress)
    fun onAdProgressChanged(progress: Progress)
    fun onCues(cues: List<Cue>)
    fun onError(amaliaException: AmaliaException)
    fun onVideoFormatChanged(videoFormat: VideoFormat)
    fun onAppEnteredBackground()
    fun onAppEnteredForeground()
    fun onControlClicked(control: Control)
}
