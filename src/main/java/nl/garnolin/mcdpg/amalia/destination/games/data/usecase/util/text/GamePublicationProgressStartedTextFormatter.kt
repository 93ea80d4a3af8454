/*
 * Turns stored progress into the localized text shown for a started game.
 * GameStatusDataTextFormatter first decides the kind of text (rank, time, points, attempts) and
 * its singular or plural form; this class then maps that kind to the matching progress string key
 * and resolves it through the string provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress

/**
 * Turns stored progress into the localized text shown for a started game.
 */
class GamePublicationProgressStartedTextFormatter(
    private val statusDataTextFormatter: GameStatusDataTextFormatter,
    private val stringProvider: StringProvider,
) {
    /**
     * The when has no else branch, so it must cover every Text kind and a new kind will not
     * compile until a branch is added here; the key carries the formatted value, e.g.
     * Points.Singular gets pointCount, before getString resolves it.
     */
    fun format(progress: GamePublicationProgress): String =
        when (val text = statusDataTextFormatter.format(progress.statusData)) {
            is GameStatusDataTextFormatter.Text.Rank -> StringKey.Destination.Game.Progress.Rank(text.rank)
            is GameStatusDataTextFormatter.Text.TimeInMMSS -> StringKey.Destination.Game.Progress.TimeInMMSS(text.mmss)
            is GameStatusDataTextFormatter.Text.Points.Singular -> StringKey.Destination.Game.Progress.Points.Singular(text.pointCount)
            is GameStatusDataTextFormatter.Text.Points.Plural -> StringKey.Destination.Game.Progress.Points.Plural(text.pointsCount)
            is GameStatusDataTextFormatter.Text.Attempts.Singular -> StringKey.Destination.Game.Progress.Attempts.Singular(text.attemptCount)
            is GameStatusDataTextFormatter.Text.Attempts.Plural -> StringKey.Destination.Game.Progress.Attempts.Plural(text.attemptsCount)
        }.let(stringProvider::getString)
}
