package nl.garnolin.mcdpg.amalia.video.player.state

import nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.listener.AmaliaPlayerStateListener

/**
 * Fixes the generic state type to Any, so listeners get untyped state and must cast it themselves.
 */
internal interface VideoPlayerStateListener : AmaliaPlayerStateListener<Any>
