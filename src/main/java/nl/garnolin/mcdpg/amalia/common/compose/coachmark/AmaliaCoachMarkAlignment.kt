package nl.garnolin.mcdpg.amalia.common.compose.coachmark

/**
 * Defines the alignment of the coach mark relative to the target element.
 */
public enum class AmaliaCoachMarkAlignment {
    /**
     * Coach mark is positioned above the target element.
     */
    Top,

    /**
     * Coach mark is positioned below the target element.
     */
    Bottom,

    /**
     * Coach mark is positioned to the left of the target element.
     */
    Start,

    /**
     * Coach mark is positioned to the right of the target element.
     */
    End
}
