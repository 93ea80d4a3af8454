/*
 * Builds interaction tracking event builders with the shared defaults already applied: create
 * starts a builder for the event name, then adds the origin, the screen name, the tablet-size flag
 * and the scene current at that moment.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Creates interaction event builders that already hold the default parameters.
 */
class AmaliaInteractionTrackingEventBuilderFactory(
    private val hardwareInfo: HardwareInfo,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
) {
    /**
     * A null screenName is passed on as it is.
     */
    fun create(
        origin: AmaliaTrackingEventOrigin,
        eventName: AmaliaInteractionTrackingEventName,
        screenName: String?,
    ): AmaliaInteractionTrackingEventBuilder = AmaliaInteractionTrackingEventBuilder(eventName)
        .withDefaultParameters(origin, screenName, hardwareInfo.isTabletSize, trackingSceneProvider.getScene())
}
