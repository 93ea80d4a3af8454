package nl.garnolin.mcdpg.amalia.video.player.tracking

/**
 * Empty class used only as a constructor dependency of the tracking reducer.
 */
internal class VideoPlayerTrackingPropsFactory
