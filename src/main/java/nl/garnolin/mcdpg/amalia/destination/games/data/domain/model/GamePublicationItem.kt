package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

public data class GamePublicationItem(
    val publicationId: String,
    val name: String,
    val icon: Image,
    val largeIcon: Image,
    val spotlightCompletionText: String,
    val playerState: PlayerState,
    val isPremium: Boolean,
) {

    /**
     * Sealed hierarchy, so a `when` over it can be exhaustive; adding a state forces every such
     * `when` to handle it.
     */
    public sealed interface PlayerState {

        public object Stateless : PlayerState

        /**
         * Only stateful games move through idle, started and completed; stateless ones carry no
         * player progress.
         */
        public sealed interface Stateful : PlayerState {

            public object Idle : Stateful

            public sealed interface Started : Stateful {

                public object WithoutProgress : Started

                /**
                 * Started and completed each split on whether display text is present, so text is
                 * never an empty placeholder.
                 */
                public data class Progress(val startedText: String) : Started
            }

            public sealed interface Completed : Stateful {

                public object WithoutResult : Completed

                public data class Result(val completionText: String) : Completed
            }
        }
    }
}
