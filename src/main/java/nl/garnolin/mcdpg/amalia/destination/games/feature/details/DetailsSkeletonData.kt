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
            id = "1337",
            guid = "urn:garnolin:entertainment:games:game/1337",
            information = GameInformation(
                title = AmaliaLoremIpsum.short,
                subtitle = AmaliaLoremIpsum.long,
                icon = Image(
                    url = "",
                    caption = ""
                )
            ),
            gameVariants = GameVariants(
                defaultIndex = 0,
                variants = listOf(
                    GameVariant(
                        id = "1",
                        name = "Easy",
                        publications = listOf(
                            GamePublicationItem(
                                id = "1337",
                                title = AmaliaLoremIpsum.short,
                                icon = Image(
                                    url = "icon.png",
                                    caption = "Checkers"
                                ),
                                thumbnail = Image(
                                    url = "largeIcon.png",
                                    caption = "Checkers"
                                ),
                                description = AmaliaLoremIpsum.short,
                                inputType = GamePublicationItem.PlayerState.Stateful.Idle,
                                isSharable = false
                            )
                        )
                    )
                )
            ),
            allowPushNotifications = false
        )
    }
}
