package nl.garnolin.mcdpg.amalia.player.common.ui

/**
 * Marks a view that holds the video (or ad video) of a player.
 */
interface IVideoViewContainer
