package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

/**
 * Platform-specific additional spacing configuration.
 */
data class AmaliaDestinationSpacing(
    /**
     * The extra spacing size in Dp that is added to the bottom of the screen.
     * Defaults to 0.
     * This value is preferably observed as a State by CompositionLocal.
     *
     * Example usage:
     *
     * ```kotlin
     *  val destinationSpacing = LocalDestinationSpacing.current
     *  bottomSpacing = destinationSpacing.bottom
     * ```
     */
    val bottom: Int = 0,
)
