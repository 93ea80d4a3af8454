package nl.garnolin.mcdpg.amalia.common.view.seekbar.listener

/**
 * Listens for the user seeking with an Amalia seekbar.
 */
interface AmaliaSeekbarListener {
    fun onSeeking(progress: Long)

    fun onSeekingStart()

    fun onSeekingStop(progress: Long)
}
