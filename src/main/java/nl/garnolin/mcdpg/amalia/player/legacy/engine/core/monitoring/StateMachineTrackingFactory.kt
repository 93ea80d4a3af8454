package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingAdProperties
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingReducerType
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

/**
 * Every tracker it creates shares the same MonitorReducer, so the preparing flag and last ad state
 * are common to all players from one factory.
 */
internal class StateMachineTrackingFactory(
    private val sdkSettings: AmaliaSdkSettings,
    private val monitorReducer: MonitorReducer,
    private val dispatcher: AmaliaTrackingDispatcher,
    private val adProperties: AmaliaPlayerTrackingAdProperties,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val amaliaDelayedLoopableTaskFactory: AmaliaDelayedLoopableTask.Factory
) {

    fun create(
        playerKey: String,
        reducerType: AmaliaPlayerTrackingReducerType
    ): StateMachineTracking {
        // A new player tracking reducer is built for each call, keyed by the given player key and
        // reducer type.
        val playerTrackingReducer = AmaliaPlayerTrackingReducer(
            playerKey = playerKey,
            trackingReducerType = reducerType,
            dispatcher = dispatcher,
            trackingSceneProvider = trackingSceneProvider,
            adProperties = adProperties,
            amaliaDelayedLoopableTaskFactory = amaliaDelayedLoopableTaskFactory
        )

        // Fetched from the Koin container at each call rather than injected; this throws if Koin
        // has not been started.
        val externalTrackingReducer = AmaliaKoinContext.instance
            .requireKoin("Inject koin instances")
            .get<AmaliaExternalTrackingReducer>()

        return StateMachineTracking(
            monitorReducer,
            playerTrackingReducer,
            externalTrackingReducer,
            sdkSettings
        )
    }
}
