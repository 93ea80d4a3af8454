package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbed
import nl.pellatix.edition.article.model.body.PodcastViewData
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticlePodcastContent(podcast: PodcastViewData, viewPool: MCDPGEmbedViewPool) {
    // Only Episode and Playlist draw an embed; any other podcast type draws nothing but still gets
    // the spacer below.
    when (podcast) {
        is PodcastViewData.Episode -> EpisodePodcast(podcast.podcastId, viewPool)
        is PodcastViewData.Playlist -> PlaylistPodcast(podcast.podcastSlug, podcast.programSlug, viewPool)
        else -> {} //Do nothing if podcast is unknown
    }
    // Added after every podcast, including unknown ones.
    Spacer(modifier = Modifier.height(Spacing.x400))
}

@Composable
private fun EpisodePodcast(podcastId: String, viewPool: MCDPGEmbedViewPool) {
    // Fixed height of 175dp, since the embed is given no other size here.
    MCDPGPodcastSingleEmbed(
        mcId = podcastId,
        viewPool = viewPool,
        modifier = Modifier.height(175.dp),
    )
}

@Composable
private fun PlaylistPodcast(podcastSlug: String, programSlug: String, viewPool: MCDPGEmbedViewPool) {
    // Fixed height of 440dp, taller than a single episode so the playlist has room.
    MCDPGPodcastPlaylistEmbed(
        showSlug = programSlug,
        playlistSlug = podcastSlug,
        viewPool = viewPool,
        modifier = Modifier.height(440.dp),
    )
}
