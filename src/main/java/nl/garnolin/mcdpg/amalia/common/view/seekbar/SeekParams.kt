package nl.garnolin.mcdpg.amalia.common.view.seekbar

/**
 * A progress change of [seekBar]; [fromUser] tells whether the user dragged it.
 */
class SeekParams(
    val seekBar: AmaliaSeekbar,
    val progress: Long,
    val fromUser: Boolean,
)
