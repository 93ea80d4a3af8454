package nl.garnolin.mcdpg.amalia.destination.common.ui

/**
 * Implemented by the activity that hosts a destination fragment, to learn when the destination is done.
 */
interface MCDPGDestinationHost {
    fun onDestinationFinish()
}
