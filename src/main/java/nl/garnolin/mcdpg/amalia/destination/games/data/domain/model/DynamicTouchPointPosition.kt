package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * Key for the [DynamicTouchPoints] map dictionary to track the position where the bundle is inserted.
 */
@JvmInline
public value class DynamicTouchPointPosition(public val position: String)
