package nl.garnolin.mcdpg.amalia.common.view.seekbar.state

/**
 * The defaults give a hidden, non-seekable bar at zero progress.
 */
data class AmaliaSeekbarViewState(
    val isThumbVisible: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val max: Float = 0f,
    val progress: Float = 0f,
    val secondaryProgress: Float = 0f
)
