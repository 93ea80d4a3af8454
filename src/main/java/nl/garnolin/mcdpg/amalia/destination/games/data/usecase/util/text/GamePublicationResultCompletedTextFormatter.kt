/*
 * Formats the status data of a completed game publication result as localized text in two steps.
 * The status-data formatter first picks a text variant: a rank, an mm:ss time, or singular or
 * plural points or attempts. Each variant then maps to its string key, which the string provider
 * resolves.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult

/**
 * Turns a stored result into the localized text shown for a completed game.
 */
class GamePublicationResultCompletedTextFormatter(
    private val statusDataTextFormatter: GameStatusDataTextFormatter,
    private val stringProvider: StringProvider,
) {
    /**
     * This when is used as an expression with no else, so it must cover every Text variant, and a
     * new variant needs its own key here. The singular or plural choice is already made by the
     * status-data formatter.
     */
    fun format(result: GamePublicationResult): String =
        when (val text = statusDataTextFormatter.format(result.statusData)) {
            is GameStatusDataTextFormatter.Text.Rank -> StringKey.Destination.Game.Result.Rank(text.rank)
            is GameStatusDataTextFormatter.Text.TimeInMMSS -> StringKey.Destination.Game.Result.TimeInMMSS(text.mmss)
            is GameStatusDataTextFormatter.Text.Points.Singular -> StringKey.Destination.Game.Result.Points.Singular(text.pointCount)
            is GameStatusDataTextFormatter.Text.Points.Plural -> StringKey.Destination.Game.Result.Points.Plural(text.pointsCount)
            is GameStatusDataTextFormatter.Text.Attempts.Singular -> StringKey.Destination.Game.Result.Attempts.Singular(text.attemptCount)
            is GameStatusDataTextFormatter.Text.Attempts.Plural -> StringKey.Destination.Game.Result.Attempts.Plural(text.attemptsCount)
        }.let(stringProvider::getString)
}
