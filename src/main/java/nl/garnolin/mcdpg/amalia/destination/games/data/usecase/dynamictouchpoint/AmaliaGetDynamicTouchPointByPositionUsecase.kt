package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Always yields a touch point: a missing position or a load failure is reported and mapped to
 * DynamicTouchPoint.Empty, never thrown.
 */
internal class AmaliaGetDynamicTouchPointByPositionUsecase(
    private val repository: DynamicTouchPointsRepository,
    private val reporting: AmaliaGamesDestinationReporting
) {

    public suspend operator fun invoke(position: DynamicTouchPointPosition): DynamicTouchPoint =
        when (val result = repository.getDynamicTouchPoints()) {
            is AmaliaResult.Success -> {
                // A loaded set that lacks this position counts as an error, reported as NotFound.
                result.value.touchPoints[position] ?: getExceptionTouchPoint(
                    exception = DynamicTouchPointException.NotFound(position = position)
                )
            }

            is AmaliaResult.Failure -> {
                getExceptionTouchPoint(exception = DynamicTouchPointException.LoadFailure(cause = result.e))
            }
        }

    /**
     * Reports before returning Empty, so callers cannot tell a failure from an empty touch point.
     */
    private suspend fun getExceptionTouchPoint(exception: DynamicTouchPointException): DynamicTouchPoint {
        reporting.reportException(throwable = exception)
        return DynamicTouchPoint.Empty
    }
}
