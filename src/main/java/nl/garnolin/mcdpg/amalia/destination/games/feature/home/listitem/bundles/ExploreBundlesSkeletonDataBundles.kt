package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Placeholder data for the loading state: one bundle with three identical games, shaped like real
 * content so the skeleton keeps the real layout height.
 */
internal object ExploreBundlesSkeletonDataBundles : () -> ImmutableList<GameBundle> {

    override fun invoke(): ImmutableList<GameBundle> {
        return listOf(
            GameBundle(
                id = "1",
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.medium,
                items = List(3) {
                    // Every item shares gameId "id"; this data only feeds skeleton rendering, so
                    // the ids are never meant to be distinct.
                    GameListItem(
                        gameId = "id",
                        title = AmaliaLoremIpsum.short,
                        subtitle = AmaliaLoremIpsum.medium,
                        icon = Image("", ""),
                        false,
                    )
                }.toImmutableList(),
                false,
                trackingVariables = GameBundle.TrackingVariables("slug"),
            ),
        ).toImmutableList()
    }
}
