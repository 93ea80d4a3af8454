package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.common.view.recycler.BaseRecyclerAdapter
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState

/**
 * Adapter for the playlist. It shows exactly one of three lists: four scaffold placeholders, a
 * single description row, or the episode items.
 */
internal class AmaliaPodcastPlaylistRecyclerAdapter(
    context: Context,
    recyclerView: RecyclerView
) : BaseRecyclerAdapter(context, recyclerView) {

    /**
     * Takes precedence over the description and the items. Setting it rebuilds the data right
     * away.
     */
    var isScaffoldShown: Boolean = false
        set(value) {
            field = value
            invalidateData()
        }

    /**
     * Only takes effect while the scaffold is hidden. Setting it rebuilds the data right away.
     */
    var isDescriptionShown: Boolean = false
        set(value) {
            field = value
            invalidateData()
        }

    /**
     * Unlike the visibility flags, these three setters post a delayed update instead of rebuilding
     * at once.
     */
    var items: List<AmaliaPodcastPlaylistItemState> = listOf()
        set(value) {
            field = value
            postPendingUpdate(5L)
        }

    var description: String = ""
        set(value) {
            field = value
            postPendingUpdate(5L)
        }

    var onItemClick: (AmaliaPodcastPlaylistItemState) -> Unit = {}
        set(value) {
            field = value
            postPendingUpdate(5L)
        }

    override fun invalidateData() {
        // The order of the branches sets the priority: scaffold first, then description, then
        // items.
        when {
            isScaffoldShown -> {
                buildList {
                    repeat(4) {
                        add(AmaliaPodcastPlaylistScaffoldItemWrapper())
                    }
                }.enrichDividers()
            }
            isDescriptionShown -> {
                listOf(
                    AmaliaPodcastPlaylistDescriptionWrapper(
                        description = description
                    )
                )
            }
            else -> {
                // An empty list yields no rows and no dividers.
                items.map { state ->
                    AmaliaPodcastPlaylistItemWrapper(
                        item = state,
                        onClick = {
                            onItemClick(state)
                        }
                    )
                }.enrichDividers()
            }
        }.also {
            setData(it)
        }
    }

    // Places a divider between consecutive items, but not after the last one
    private fun List<BaseItemWrapper<*>>.enrichDividers(): List<BaseItemWrapper<*>> = buildList<BaseItemWrapper<*>> {
        this@enrichDividers.forEach {
            add(it)
            // This compares rows by equality with the last row, not by position.
            if (this@enrichDividers.last() != it) {
                add(AmaliaPodcastPlaylistItemDividerWrapper())
            }
        }
    }

    companion object
}
