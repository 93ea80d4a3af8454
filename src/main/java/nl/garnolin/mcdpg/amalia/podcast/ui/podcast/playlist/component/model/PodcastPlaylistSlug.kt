package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

/**
 * Abstract with no members, so any subclass can serve as a slug.
 */
abstract class PodcastPlaylistSlug
