package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import android.annotation.SuppressLint
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool

@Deprecated("Use the generated API preferably")
@SuppressLint("ComposeModifierMissing")
@Composable
public fun MCDPGPodcastPlaylistEmbed(
    showSlug: String,
    playlistSlug: String,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier
) {
    // The slugs are joined without a separator, so different slug pairs that concatenate to the
    // same text share one pool id.
    val id = "MCDPGPodcastPlaylistEmbed_$showSlug$playlistSlug"
    // Keyed on both slugs so a new factory, and thus a new view, is created only when either slug
    // changes.
    val createViewAction = remember(showSlug, playlistSlug) {
        { context: Context ->
            createView(context, showSlug, playlistSlug)
        }
    }
    AmaliaEmbedViewWrapper(
        key = id,
        viewPool = viewPool,
        createView = createViewAction,
        modifier = modifier
    )
}

private fun createView(
    context: Context,
    showSlug: String,
    playlistSlug: String
): MCDPGPodcastPlaylistEmbedView {
    return MCDPGPodcastPlaylistEmbedView(context).apply {
        // Enabled because the embed view is hosted inside other scrolling content.
        setNestedRecyclerViewScrollingEnabled(true)
        setupPlaylist(showSlug, playlistSlug)
    }
}
