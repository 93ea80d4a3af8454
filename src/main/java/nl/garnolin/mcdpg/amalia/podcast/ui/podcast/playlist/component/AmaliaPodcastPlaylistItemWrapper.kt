package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.view.View
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistItemBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState
import org.koin.core.component.inject

/**
 * Episode row in the playlist.
 */
class AmaliaPodcastPlaylistItemWrapper (
    private val item: AmaliaPodcastPlaylistItemState,
    private val onClick: () -> Unit,
) : BaseItemWrapper<McdpgHolderPodcastPlaylistItemBinding>(
    layout = R.layout.mcdpg_holder_podcast_playlist_item,
    span = 1
), AmaliaKoinComponent {

    private val podcastPlaylistSubtitleProvider: AmaliaPodcastPlaylistSubtitleProvider by inject()

    /**
     * The episode id is the stable identity, so a row keeps its identity across playback state
     * changes.
     */
    override fun contentId(): String = item.data.mcId

    /**
     * The hash covers the whole state, including playback state and progress, so any change there
     * rebinds the row.
     */
    override fun contentHash(): String = item.hashCode().toString()

    override fun populate(binding: McdpgHolderPodcastPlaylistItemBinding) {
        super.populate(binding)

        // The listener is set again on every bind, replacing the one from any earlier item bound
        // to the same view.
        binding.root.setOnClickListener { onClick() }

        binding.titleText.text = item.data.title
        binding.subtitleText.text = podcastPlaylistSubtitleProvider.provide(
            preImage = listOf(item.data.lengthText, item.data.dateText),
            showImage = item.data.isPremium,
        )

        binding.playIcon.bindPlayIconState(item.state)
        binding.audioIndicatorIcon.bindAudioIndicatorIconState(item.state)
        binding.progressCircular.setProgressState(item)
        binding.titleText.setHalfTransparent(item.data.isCompleted)
    }

    private fun View.bindPlayIconState(state: AmaliaPodcastPlaylistItemState.State) {
        visibility = when (state) {
            AmaliaPodcastPlaylistItemState.State.Playing,
            AmaliaPodcastPlaylistItemState.State.Paused,
            AmaliaPodcastPlaylistItemState.State.Loading,
            -> View.GONE

            AmaliaPodcastPlaylistItemState.State.Stopped,
            -> View.VISIBLE
        }
    }

    private fun AmaliaPodcastPlaylistAudioIndicator.bindAudioIndicatorIconState(
        state: AmaliaPodcastPlaylistItemState.State,
    ) {
        // The indicator is hidden only when Stopped; Loading and Paused show it without animating.
        visibility = if (state == AmaliaPodcastPlaylistItemState.State.Stopped) {
            View.GONE
        } else {
            View.VISIBLE
        }
        when (state) {
            AmaliaPodcastPlaylistItemState.State.Playing -> {
                start()
            }

            AmaliaPodcastPlaylistItemState.State.Paused,
            AmaliaPodcastPlaylistItemState.State.Stopped,
            AmaliaPodcastPlaylistItemState.State.Loading,
            -> {
                stop()
            }
        }
    }

    private fun CircularProgressIndicator.setProgressState(
        item: AmaliaPodcastPlaylistItemState
    ) {
        // While active the ring is zeroed, so it shows no saved progress when the play icon is
        // hidden.
        val progress = when (item.state) {
            AmaliaPodcastPlaylistItemState.State.Playing,
            AmaliaPodcastPlaylistItemState.State.Paused,
            AmaliaPodcastPlaylistItemState.State.Loading,
                -> 0

            AmaliaPodcastPlaylistItemState.State.Stopped,
                -> {
                    // Completed wins over the fraction, e.g. 0.97 would give 97 but a completed
                    // episode shows 100.
                    if (item.data.isCompleted) {
                        100
                    } else {
                        (item.data.playthroughFraction * 100f).toInt()
                    }
                }
        }
        // max is fixed at 100 to match the percentage scale above; a fraction of 0.42 gives 42 of
        // 100.
        this.max = 100
        this.setProgressCompat(progress, true)
    }

    private fun TextView.setHalfTransparent(toggle: Boolean) {
        // Completed titles are drawn at half opacity; all others are reset to full, which matters
        // for recycled views.
        this.alpha = if (toggle) 0.5f else 1f
    }
}
