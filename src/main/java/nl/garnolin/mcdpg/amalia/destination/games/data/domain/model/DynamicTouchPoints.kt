package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Each position key maps to at most one touch point. A position with nothing to show can hold
 * Empty.
 */
public data class DynamicTouchPoints(
    public val touchPoints: Map<DynamicTouchPointPosition, DynamicTouchPoint>
)
