package nl.garnolin.mcdpg.amalia.common.compose.coachmark

public sealed interface AmaliaCoachMarkProperties {

    /**
     * The key tells one coach mark apart from another.
     */
    public data class Enabled(
        val key: String,
        val text: Text,
    ) : AmaliaCoachMarkProperties {

        public sealed interface Text {
            public data class Enriched(
                val title: String,
                val description: String,
            ) : Text
        }
    }

    /**
     * Use this to show no coach mark for the target.
     */
    public object Disabled : AmaliaCoachMarkProperties
}
