package nl.garnolin.mcdpg.amalia.player.modern.video.model

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState

/**
 * Video progress states are also generic AmaliaProgressState values.
 */
sealed interface AmaliaVideoProgressState : AmaliaProgressState
