package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

/**
 * Event for a click on a bundle; carries only the bundle ID.
 */
data class BundleClickEvent(
    val bundleId: String,
)
