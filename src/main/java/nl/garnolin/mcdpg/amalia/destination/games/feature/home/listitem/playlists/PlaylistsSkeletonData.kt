package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Placeholder content for the playlists section while real data is loading, shaped like real
 * playlists so the layout keeps its size.
 */
internal object PlaylistsSkeletonData {
    /**
     * A getter, so every read builds a fresh list of 6 playlists with 10 items each, 60 items in
     * total.
     */
    val playlists: ImmutableList<GameList>
        get() = List(6) {
            GameList(
                title = AmaliaLoremIpsum.short,
                items = List(10) {
                    // Every item shares the same id and has an empty image, so none of them point
                    // to a real game.
                    GameListItem(
                        gameId = "id",
                        title = AmaliaLoremIpsum.short,
                        subtitle = AmaliaLoremIpsum.medium,
                        icon = Image("", ""),
                        isPremium = false,
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        }.toImmutableList()
}
