package nl.garnolin.mcdpg.amalia.player.modern.video.state

import nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.listener.AmaliaPlayerStateListener

/**
 * An interface for listening to state changes in the video player. Extends [AmaliaPlayerStateListener].
 */
internal interface VideoPlayerStateListener : AmaliaPlayerStateListener<Any>
