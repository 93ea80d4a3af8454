package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Placeholder content for the featured section while it loads.
 */
internal object FeaturedSkeletonData {
    /**
     * The getter builds a fresh list on every read. The result is one list of ten identical items
     * that share the same id, so any code keying on the id will see duplicates.
     */
    val featured: ImmutableList<GameList>
        get() = persistentListOf(
            GameList(
                title = AmaliaLoremIpsum.short,
                items = List(10) {
                    GameListItem(
                        gameId = "id",
                        title = AmaliaLoremIpsum.short,
                        subtitle = AmaliaLoremIpsum.medium,
                        icon = Image("", ""),
                        isPremium = false
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(slug = "slug"),
            )
        )
}
