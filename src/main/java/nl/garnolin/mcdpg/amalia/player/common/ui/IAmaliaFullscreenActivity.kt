package nl.garnolin.mcdpg.amalia.player.common.ui

/**
 * Marks the activity that shows a player full screen.
 */
interface IAmaliaFullscreenActivity
