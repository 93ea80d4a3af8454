package nl.garnolin.mcdpg.amalia.video.player.view

/**
 * Marker interface with no members.
 */
internal interface AmaliaVideoFullscreenViewProvider
