package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistDescriptionItemBinding

internal class AmaliaPodcastPlaylistDescriptionWrapper(
    private val description: String
) : BaseItemWrapper<
    McdpgHolderPodcastPlaylistDescriptionItemBinding
    >(R.layout.mcdpg_holder_podcast_playlist_description_item, 1) {
    // Description text serves as both identity and content hash, so two items with identical text
    // count as the same item.
    override fun contentId() = description
    override fun contentHash() = description

    override fun populate(binding: McdpgHolderPodcastPlaylistDescriptionItemBinding) {
        // Base wrapper population runs before the text is set.
        super.populate(binding)
        binding.description.text = description
    }
}
