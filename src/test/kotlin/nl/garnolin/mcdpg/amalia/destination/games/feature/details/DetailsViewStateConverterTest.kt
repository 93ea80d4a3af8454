/*
 * Checks how the details view-state converter picks the opening variant tab, and that it passes
 * the variants and the push state through. It uses one fixed game with three variants, a
 * preselected index of 1 and a subscribed push state. Each test converts that data for one
 * navigation variant and reads the Ready state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import org.junit.Assert.assertEquals
import org.junit.Test

class DetailsViewStateConverterTest {

    /**
     * Variant ids sit at indexes 0 (easy), 1 (medium) and 2 (hard), and selectedGameVariantIndex =
     * 1 preselects "medium".
     */
    private val details = GameDetails(
        gameId = "1337",
        gameUrn = "urn:garnolin:entertainment:games:game/1337",
        info = GameInformation(title = "Checkers", introduction = "Play checkers", icon = Image(src = "icon.png", alt = "checkers")),
        variants = GameVariants(
            selectedGameVariantIndex = 1,
            entries = listOf(
                GameVariant(variantId = "easy", name = "Easy", publications = emptyList()),
                GameVariant(variantId = "medium", name = "Medium", publications = emptyList()),
                GameVariant(variantId = "hard", name = "Hard", publications = emptyList()),
            ),
        ),
        isPushNotificationSupported = true,
    )

    /**
     * The cast means a converter that returns any other Details state fails with a
     * ClassCastException rather than an assertion message.
     */
    private fun convert(variant: NavigationDestination.Details.Variant) =
        DetailsViewStateConverter().from(DetailsData(details, AmaliaGamePushState.Subscribed), variant)
            as DetailsViewState.Details.Ready

    @Test
    fun theDefaultVariantOpensOnThePreselectedTab() {
        val ready = convert(NavigationDestination.Details.Variant.Default)

        // Default keeps the fixture's preselected index instead of computing its own.
        assertEquals(1, ready.selectedVariantIndex)
        assertEquals(details.variants.entries, ready.variantItems)
        assertEquals(DetailsViewState.Details.Ready.PushState.Subscribed, ready.pushState)
    }

    @Test
    fun aCustomVariantOpensOnItsOwnTabAndAnUnknownOneFallsBack() {
        // "hard" is entry 2, so it opens tab 2. An id that matches no entry falls back to the
        // preselected 1, not to 0 or -1.
        assertEquals(2, convert(NavigationDestination.Details.Variant.Custom("hard")).selectedVariantIndex)
        assertEquals(1, convert(NavigationDestination.Details.Variant.Custom("unknown")).selectedVariantIndex)
    }
}
