package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Placeholder content shown while a bundle loads; the values only fill the skeleton layout.
 */
internal object BundleSkeletonData {
    /**
     * Lazy, so the six placeholder items are built once on first use. They share one id and empty
     * image fields because they are never opened.
     */
    val items: ImmutableList<GameListItem> by lazy {
        (0 until 6)
            .map {
                GameListItem(
                    gameId = "1337",
                    title = AmaliaLoremIpsum.short,
                    subtitle = AmaliaLoremIpsum.medium,
                    icon = Image(
                        src = "",
                        alt = "",
                    ),
                    isPremium = false,
                )
            }.toImmutableList()
    }
}
