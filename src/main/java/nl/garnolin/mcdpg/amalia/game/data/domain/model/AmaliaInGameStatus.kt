package nl.garnolin.mcdpg.amalia.game.data.domain.model

/**
 * Status of a game that is being played.
 */
enum class AmaliaInGameStatus {
    /**
     * Game has started but not yet finished.
     */
    Started,
    /**
     * Game is finished and completed successfully.
     */
    Completed,
}
