package nl.garnolin.mcdpg.amalia.video.player.tracking

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Takes its dispatcher, props factory and task factory from outside and has no behaviour of its
 * own.
 */
internal class VideoPlayerTrackingReducer(
    private val dispatcher: AmaliaTrackingDispatcher,
    private val propsFactory: VideoPlayerTrackingPropsFactory,
    private val taskFactory: AmaliaDelayedLoopableTask.Factory,
) {

    class Factory(
        private val dispatcher: AmaliaTrackingDispatcher,
        private val propsFactory: VideoPlayerTrackingPropsFactory,
        private val taskFactory: AmaliaDelayedLoopableTask.Factory,
    )
}
