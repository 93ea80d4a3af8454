package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistScaffoldItemBinding

internal class AmaliaPodcastPlaylistScaffoldItemWrapper :
    BaseItemWrapper<McdpgHolderPodcastPlaylistScaffoldItemBinding>(
        R.layout.mcdpg_holder_podcast_playlist_scaffold_item,
        1
    ) {

    /**
     * All scaffold rows share the layout-based id and hash, so they count as the same content.
     */
    override fun contentId(): String {
        return layout.toString()
    }

    override fun contentHash(): String {
        return contentId()
    }
}
