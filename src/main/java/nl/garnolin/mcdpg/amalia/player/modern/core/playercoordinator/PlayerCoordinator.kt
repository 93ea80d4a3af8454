package nl.garnolin.mcdpg.amalia.player.modern.core.playercoordinator

import nl.garnolin.mcdpg.amalia.player.modern.core.player.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

/**
 * Player is bounded with star projections, so any AmaliaPlayer type can be coordinated.
 */
public interface PlayerCoordinator<
    Playable : AmaliaPlayable,
    Player : AmaliaPlayer<*, *, *>
    >
