package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

internal object RecentlyPlayedSkeletonData {
    /**
     * Builds count placeholder items for the loading state; count of zero gives an empty list and
     * a negative count throws. Every item shares the id "id" and an Image with empty fields, so
     * they are only fit for display with showAsSkeleton set.
     */
    fun getItems(count: Int): ImmutableList<RecentlyPlayedOptionItem> =
        List(count) {
            RecentlyPlayedOptionItem(
                gameId = "id",
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.short,
                icon = Image("", ""),
            )
        }.toImmutableList()
}
