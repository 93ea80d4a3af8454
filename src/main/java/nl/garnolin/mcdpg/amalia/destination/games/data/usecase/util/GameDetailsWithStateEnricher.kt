/*
 * Merges server game details with locally stored player states, results and progress to produce
 * new details. The input is never changed; it is copied level by level (details, variants,
 * publications) with only each stateful publication's player state replaced. A state per
 * publication is picked by a fixed precedence from the three lists.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter

/**
 * Applies the stored player state, results and progress to the stateful publications of the details.
 * A result wins over a completed state, progress over a started state; stateless publications stay as they are.
 */
class GameDetailsWithStateEnricher(
    private val resultCompletedTextFormatter: GamePublicationResultCompletedTextFormatter,
    private val progressStartedTextFormatter: GamePublicationProgressStartedTextFormatter,
) {
    /**
     * Walks every variant and every publication in order; each lookup is a linear scan, and when a
     * list holds several entries for one publication, the first one wins.
     */
    fun enrichDetailsWithState(
        details: GameDetails,
        playerStates: List<GamePlayerStateEntity>,
        results: List<GamePublicationResult>,
        progress: List<GamePublicationProgress>,
    ): GameDetails = details.copy(
        variants = details.variants.copy(
            entries = details.variants.entries.map { variant ->
                variant.copy(publications = variant.publications.map { it.enrich(playerStates, results, progress) })
            }
        )
    )

    /**
     * Extension so the lookups can use the item's own publicationId and playerState directly.
     */
    private fun GamePublicationItem.enrich(
        playerStates: List<GamePlayerStateEntity>,
        results: List<GamePublicationResult>,
        progress: List<GamePublicationProgress>,
    ): GamePublicationItem {
        // Publications whose state is not Stateful are returned unchanged, even when stored data
        // exists for them.
        if (playerState !is PlayerState.Stateful) return this
        // Matched by gamePublicationId; absent when nothing was stored for this publication.
        val result = results.firstOrNull { it.gamePublicationId == publicationId }
        val currentProgress = progress.firstOrNull { it.gamePublicationId == publicationId }
        // Null when no player state row exists for this publication, which then falls through to
        // the later branches.
        val state = playerStates.firstOrNull { it.publicationId == publicationId }?.state
        // Branch order sets precedence: with a result and a stored Started state it becomes
        // Completed.Result; with a Completed state and progress it becomes
        // Completed.WithoutResult; with nothing stored it becomes Idle.
        val newState = when {
            // The text formatter runs only in the branch that is chosen, so unused results or
            // progress are never formatted.
            result != null -> PlayerState.Stateful.Completed.Result(resultCompletedTextFormatter.format(result))
            state == GamePlayerStateEntity.State.Completed -> PlayerState.Stateful.Completed.WithoutResult
            currentProgress != null -> PlayerState.Stateful.Started.Progress(progressStartedTextFormatter.format(currentProgress))
            state == GamePlayerStateEntity.State.Started -> PlayerState.Stateful.Started.WithoutProgress
            else -> PlayerState.Stateful.Idle
        }
        // Only playerState changes; every other field of the publication is copied as is.
        return copy(playerState = newState)
    }
}
