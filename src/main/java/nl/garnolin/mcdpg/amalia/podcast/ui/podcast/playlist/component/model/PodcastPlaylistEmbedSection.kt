package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

/**
 * Which part of the playlist embed is shown; the state defaults to Main.
 */
internal enum class PodcastPlaylistEmbedSection {
    Main,
    Description,
}
