package nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.listener

/**
 * Is told every new state of a player.
 */
public interface AmaliaPlayerStateListener<State> {
    public fun onStateChange(state: State)
}
