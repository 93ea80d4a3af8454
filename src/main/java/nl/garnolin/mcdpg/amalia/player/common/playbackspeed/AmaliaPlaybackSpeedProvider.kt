package nl.garnolin.mcdpg.amalia.player.common.playbackspeed

object AmaliaPlaybackSpeedProvider {
    /**
     * Order is the cycle order: after 2.0 comes 0.5, then 0.8, then back to 1.0.
     */
    private val options = listOf(1.0f, 1.2f, 1.5f, 1.8f, 2.0f, 0.5f, 0.8f).map { AmaliaPlayerSpeed(it) }

    fun getNextPlaybackSpeed(currentSpeed: AmaliaPlayerSpeed): Float {
        val index = getSpeedIndex(currentSpeed)
        val nextSpeed = options[(index + 1) % options.size]

        return nextSpeed.speed
    }

    private fun getSpeedIndex(speed: AmaliaPlayerSpeed): Int {
        val index = options.indexOf(speed)

        // An unknown speed counts as 1.0, so the next speed is 1.2.
        return if (index == -1) {
            0
        } else {
            index
        }
    }
}
