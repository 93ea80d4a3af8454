/*
 * Decodes games destination payloads with the SDK's shared BFF Json and runs them through the real
 * converters, then checks the domain models. The featured test covers list order, the premium
 * flag, the slug and the icon. The details test covers the selected variant, each publication's
 * starting player state and push support, which follows the backend unless the module's debug flag
 * forces it on. The publication test covers how an unknown orientation and the list of enabled ads
 * are read. The converters chain: image converter into list item converter into list converter
 * into featured converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The games destination home and details as the BFF sends them (the "result" of its envelope), read with the
 * SDK's own Json and converters.
 */
class GamesDestinationHomeMappingTest {
    /**
     * The same Json is used for real BFF responses. The second featured item carries an "extra"
     * key, so decoding must tolerate keys the DTO lacks.
     */
    private val json = AmaliaBffNetworkClientJsonProvider().json
    private val imageConverter = ImageConverter()
    /**
     * The list item converter shares the single image converter that the details and publication
     * converters also use.
     */
    private val listItemConverter = GameListItemConverter(imageConverter)

    @Test
    fun featuredListsKeepOrderPremiumFlagAndSlug() {
        val dto = json.decodeFromString<GameFeaturedDto>(
            """{"featured":[{"title":"Puzzels","tracking":{"slug":"puzzels"},"items":[
              {"gameId":"g1","title":"Sudoku","subtitle":"Dagelijks","icon":{"src":"https://img/s.png","alt":"sudoku"},"displayOptions":{"showPremiumLabel":true}},
              {"gameId":"g2","title":"Woordzoeker","subtitle":"Zoek","icon":{"src":"https://img/w.png","alt":"woord"},"displayOptions":{"showPremiumLabel":false},"extra":1}]}]}"""
        )

        // The featured converter wraps a list converter, which wraps the item converter. Each
        // featured list is converted item by item.
        val featured = GameFeaturedConverter(GameListConverter(listItemConverter)).from(dto).featured

        assertEquals(1, featured.size)
        assertEquals("puzzels", featured[0].trackingVariables.slug)
        assertEquals(listOf("g1", "g2"), featured[0].items.map { it.gameId })
        // showPremiumLabel true on g1 becomes isPremium true; g2 has false.
        assertTrue(featured[0].items[0].isPremium)
        assertEquals("https://img/s.png", featured[0].items[0].icon.src)
    }

    @Test
    fun detailsMakeShownGameStatesStatefulAndPushFollowsTheBackendUnlessForced() {
        val dto = json.decodeFromString<GameDetailsDto>(
            """{"gameId":"1337","gameUrn":"urn:game:1337","info":{"title":"Sudoku","introduction":"Intro","icon":{"src":"i.png","alt":"i"}},
              "displayOptions":{"selectedGameVariantIndex":1,"isPushNotificationsSupported":false},
              "variants":[{"variantId":"easy","name":"Makkelijk","publications":[
                {"publicationId":"p1","name":"Ma","icon":{"src":"a","alt":"a"},"largeIcon":{"src":"b","alt":"b"},"displayOptions":{"showGameState":true,"completedGameStateText":"Klaar","showPremiumLabel":false}},
                {"publicationId":"p2","name":"Di","icon":{"src":"a","alt":"a"},"largeIcon":{"src":"b","alt":"b"},"displayOptions":{"showGameState":false,"completedGameStateText":"","showPremiumLabel":true}}]}]}"""
        )
        // The environment is needed only to build the data module, which the details converter
        // reads the push flag from.
        val environment = AmaliaGamesDestinationBffEnvironment.Production("brand")

        val details = GameDetailsConverter(imageConverter, AmaliaDestinationGamesDataModule(environment)).from(dto)
        // The same DTO is converted a second time. The only difference is
        // debugForceGameDetailsPushNotificationSubscription, so any change in the result comes
        // from that flag.
        val forced = GameDetailsConverter(
            imageConverter,
            AmaliaDestinationGamesDataModule(environment, debugForceGameDetailsPushNotificationSubscription = true)
        ).from(dto)

        assertEquals(1, details.variants.selectedGameVariantIndex)
        val publications = details.variants.entries.single().publications
        // showGameState true gives a Stateful.Idle publication, with no stored progress yet.
        // showGameState false gives Stateless.
        assertEquals(GamePublicationItem.PlayerState.Stateful.Idle, publications[0].playerState)
        assertEquals(GamePublicationItem.PlayerState.Stateless, publications[1].playerState)
        assertTrue(publications[1].isPremium)
        // The backend's isPushNotificationsSupported false is kept as false. With the debug flag
        // set, the converter reports true anyway.
        assertFalse(details.isPushNotificationSupported)
        assertTrue(forced.isPushNotificationSupported)
    }

    @Test
    fun publicationWithUnknownOrientationPlaysPortraitAndPrerollOnlyWhenEnabled() {
        val dto = json.decodeFromString<GamePublicationDto>(
            """{"info":{"publicationId":"p1","gameVariantId":"v1","gameId":"g1","title":"Sudoku","icon":{"src":"i","alt":"a"},"displayOptions":{"showPremiumLabel":false}},
              "share":{"url":"https://share/p1"},
              "playable":{"startParams":{"json":{"level":3}},"uri":"https://games/p1","features":{"orientation":"Unknown","isLegacyCompletedSuccessEnabled":false,"isGameStateSupported":true}},
              "advertising":{"enabledAds":["Preroll","Midroll"],"adtagVariables":{"gamePublisher":"pub"}},
              "tracking":{"gameId":"g1","gameVariantId":"v1","gamePublicationId":"p1"}}"""
        )

        val publication = GamePublicationConverter(imageConverter).from(dto)

        // An orientation of "Unknown" is read as Portrait.
        assertEquals(GamePublication.Orientation.Portrait, publication.orientation)
        // enabledAds lists "Preroll", so preroll ads are enabled. "Midroll" has no effect on this
        // flag.
        assertTrue(publication.isPrerollAdsEnabled)
        assertFalse(publication.isScreenshotVerificationSupported)
        // The playable's uri becomes the publication url; the share url is a different value.
        assertEquals("https://games/p1", publication.url)
    }
}
