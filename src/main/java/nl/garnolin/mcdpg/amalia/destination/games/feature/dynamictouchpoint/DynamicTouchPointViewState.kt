package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint

/**
 * Starts as DynamicTouchPoint.Empty and is replaced once with the loaded touch point.
 */
internal data class DynamicTouchPointViewState(private val touchPoint: DynamicTouchPoint)
