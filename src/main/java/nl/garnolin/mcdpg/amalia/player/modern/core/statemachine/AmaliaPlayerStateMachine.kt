package nl.garnolin.mcdpg.amalia.player.modern.core.statemachine

/**
 * Holds the state of one player; disposing it releases that state.
 */
public interface AmaliaPlayerStateMachine {
    public fun dispose()
}
