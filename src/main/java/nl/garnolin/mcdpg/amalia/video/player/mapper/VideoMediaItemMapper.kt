package nl.garnolin.mcdpg.amalia.video.player.mapper

/**
 * Holds no state or members here.
 */
internal class VideoMediaItemMapper
