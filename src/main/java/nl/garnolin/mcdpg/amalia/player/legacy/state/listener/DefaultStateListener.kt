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
 * A [StateListener] that provides default empty implementations
 * for all callback methods. Users can override only the methods they are interested in.
 */
interface DefaultStateListener : StateListener {
    /**
     * Every callback is a no-op, so a listener that overrides nothing silently ignores all events,
     * errors included.
     */
    override fun onStateChanged(state: ContentState) {}
    override fun onUiStateChanged(uiState: UIState) {}
    /**
     * The key is passed through unchanged, so one listener can tell apart ad states reported under
     * different keys.
     */
    override fun onAdStateChanged(key: String, adState: AdState) {}
    override fun onProgressChanged(progress: Progress) {}
    override fun onAdProgressChanged(progress: Progress) {}
    override fun onCues(cues: List<Cue>) {}
    /**
     * Errors are dropped unless this is overridden; nothing here rethrows or logs them.
     */
    override fun onError(amaliaException: AmaliaException) {}
    override fun onVideoFormatChanged(videoFormat: VideoFormat) {}
    override fun onAppEnteredBackground() {}
    override fun onAppEnteredForeground() {}
    override fun onControlClicked(control: Control) {}
}
