package nl.garnolin.mcdpg.amalia.video.player.coordinator

/**
 * Declares no members, so implementations need to provide nothing.
 */
interface AmaliaVideoPlayerCoordinator {
}
