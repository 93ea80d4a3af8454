package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastPlaylistDividerBinding

/**
 * Simple divider/spacing item between episode rows.
 */
class AmaliaPodcastPlaylistItemDividerWrapper :
    BaseItemWrapper<McdpgViewPodcastPlaylistDividerBinding>(
        layout = R.layout.mcdpg_view_podcast_playlist_divider,
        span = 1
    ) {

    /**
     * The layout resource id is the identity, so every divider shares one id and one hash; a list
     * with several dividers gives duplicate ids.
     */
    override fun contentId(): String = layout.toString()

    override fun contentHash(): String = contentId()
}
