/*
 * Checks GameDetailsWithStateEnricher, which merges stored player states with results and progress
 * to set each publication's PlayerState. It also checks GameStatusDataTextFormatter, using Dutch
 * locale and strings. A completed publication with a result gets Completed.Result with formatted
 * text, and one without a result gets WithoutResult. A started publication with progress gets
 * Progress, and one without gets WithoutProgress. A publication with no stored state stays Idle,
 * and a Stateless publication stays Stateless even when a state is stored for it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import java.math.BigDecimal
import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.junit.Assert.assertEquals
import org.junit.Test

class GameDetailsWithStateEnricherTest {
    /**
     * The locale is "nl", and this one formatter is shared by both text formatters and by the
     * format test below.
     */
    private val statusFormatter = GameStatusDataTextFormatter(AmaliaSdkSettings.Builder("brand").apply { locale = "nl" }.build())
    private val strings = StringProviderNl()
    private val enricher = GameDetailsWithStateEnricher(
        GamePublicationResultCompletedTextFormatter(statusFormatter, strings),
        GamePublicationProgressStartedTextFormatter(statusFormatter, strings),
    )

    /**
     * The id doubles as the name; the images are empty, the state defaults to Stateful.Idle and
     * the premium flag is false.
     */
    private fun item(id: String, state: PlayerState = PlayerState.Stateful.Idle) =
        GamePublicationItem(id, id, Image("", ""), Image("", ""), "", state, false)

    @Test
    fun resultBeatsCompletedStateAndProgressBeatsStartedState() {
        val details = GameDetails(
            "g", "urn", GameInformation("t", "i", Image("", "")),
            GameVariants(0, listOf(GameVariant("v", "n", listOf(item("r"), item("c"), item("p"), item("s"), item("i"), item("x", PlayerState.Stateless))))),
            false
        )
        // r and c are stored as Completed; p, s and x as Started. i has no stored state, and x's
        // state is ignored because x is Stateless.
        val states = listOf("r", "c", "p", "s", "x").map {
            val state = if (it == "r" || it == "c") GamePlayerStateEntity.State.Completed else GamePlayerStateEntity.State.Started
            GamePlayerStateEntity(it, state, 0L)
        }

        val enriched = enricher.enrichDetailsWithState(
            details,
            states,
            listOf(GamePublicationResult("r", GameStatusData(null, GameStatusData.Value.Attempts(1)))),
            listOf(GamePublicationProgress("p", GameStatusData(null, GameStatusData.Value.Milliseconds(65_000)))),
        ).variants.entries.single().publications.map { it.playerState }

        // Attempts(1) becomes "1 poging", in the singular. Milliseconds(65_000) is 65 seconds,
        // which is 1 min 5 s, so it shows as "1:05 min".
        assertEquals(
            listOf(
                PlayerState.Stateful.Completed.Result("Voltooid in 1 poging"),
                PlayerState.Stateful.Completed.WithoutResult,
                PlayerState.Stateful.Started.Progress("Huidige tijd: 1:05 min"),
                PlayerState.Stateful.Started.WithoutProgress,
                PlayerState.Stateful.Idle,
                PlayerState.Stateless,
            ),
            enriched
        )
    }

    @Test
    fun statusTextPrefersRankAndDropsTrailingZeroPoints() {
        // A rank wins over points when both are set. BigDecimal("1.00") becomes "1" and is
        // singular, and "3.00" becomes plural "3". Milliseconds(-5_000) keeps its sign as "-0:05".
        assertEquals(GameStatusDataTextFormatter.Text.Rank("Meester"),
            statusFormatter.format(GameStatusData("Meester", GameStatusData.Value.Points(BigDecimal.TEN))))
        assertEquals(GameStatusDataTextFormatter.Text.Points.Singular("1"),
            statusFormatter.format(GameStatusData(null, GameStatusData.Value.Points(BigDecimal("1.00")))))
        assertEquals(GameStatusDataTextFormatter.Text.Points.Plural("3"),
            statusFormatter.format(GameStatusData(null, GameStatusData.Value.Points(BigDecimal("3.00")))))
        assertEquals(GameStatusDataTextFormatter.Text.TimeInMMSS("-0:05"),
            statusFormatter.format(GameStatusData(null, GameStatusData.Value.Milliseconds(-5_000))))
    }
}
