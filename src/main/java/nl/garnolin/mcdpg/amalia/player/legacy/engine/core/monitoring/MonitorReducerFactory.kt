package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Builds a [MonitorReducer] that logs when the sdk runs in debug.
 */
internal class MonitorReducerFactory(
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
) {
    fun create(): MonitorReducer = MonitorReducer(monitor, sdkSettings.debug)
}
