package nl.garnolin.mcdpg.amalia.destination.games.common.tabs

/**
 * Fixed values of the games destination tab row.
 */
internal object Constants {

    /**
     * The delay, in milliseconds, before the tab indicator slides in on first composition.
     */
    const val tabIndicatorSlideInDelay = 300L
}
