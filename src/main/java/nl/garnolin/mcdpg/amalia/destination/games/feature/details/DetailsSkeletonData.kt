package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

internal object DetailsSkeletonData {
    /**
     * Built lazily so the sample object is only created the first time a skeleton placeholder is
     * needed, then reused.
     */
    val details: GameDetails by lazy {
        // Placeholder data with one variant and one publication, so skeleton layouts render the
        // same structure as loaded details.
        GameDetails(
            gameId = "1337",
            gameUrn = "urn:garnolin:entertainment:games:game/1337",
            info = GameInformation(
                title = AmaliaLoremIpsum.short,
                introduction = AmaliaLoremIpsum.long,
                icon = Image(
                    src = "",
                    alt = ""
                )
            ),
            variants = GameVariants(
                selectedGameVariantIndex = 0,
                entries = listOf(
                    GameVariant(
                        variantId = "1",
                        name = "Easy",
                        publications = listOf(
                            GamePublicationItem(
                                publicationId = "1337",
                                name = AmaliaLoremIpsum.short,
                                icon = Image(
                                    src = "icon.png",
                                    alt = "Checkers"
                                ),
                                largeIcon = Image(
                                    src = "largeIcon.png",
                                    alt = "Checkers"
                                ),
                                spotlightCompletionText = AmaliaLoremIpsum.short,
                                playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                                isPremium = false
                            )
                        )
                    )
                )
            ),
            isPushNotificationSupported = false
        )
    }
}
