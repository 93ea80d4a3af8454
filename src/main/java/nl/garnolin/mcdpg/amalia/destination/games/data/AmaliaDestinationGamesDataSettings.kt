package nl.garnolin.mcdpg.amalia.destination.games.data

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Settings for the games data layer; the cache age is in milliseconds.
 */
public data class AmaliaDestinationGamesDataSettings(
    internal val bffEnvironment: AmaliaGamesDestinationBffEnvironment,
    internal val progressStateCacheAgeInMillis: Long,
    internal val isFeedbackRequestEnabled: Boolean,
    internal val isPushNotificationSubscriptionEnabled: Boolean,
    internal val isDynamicTouchPointsPreloaded: Boolean,
    internal val debugForceGameDetailsPushNotificationSubscription: Boolean,
) : AmaliaModuleSettings {

    public companion object {
        /**
         * 4 days × 7 = 28 days, which is 28 × 86,400,000 = 2,419,200,000 ms.
         */
        public val DEFAULT_PROGRESS_STATE_CACHE_AGE: Long = (4.toDuration(DurationUnit.DAYS) * 7).inWholeMilliseconds
    }

    @AmaliaModuleDsl
    public class Builder(
        private val bffEnvironment: AmaliaGamesDestinationBffEnvironment
    ) {

        /**
         * The cache age starts at the 28-day default; every flag below starts disabled.
         */
        private var progressStateCacheAgeInMillis: Long = DEFAULT_PROGRESS_STATE_CACHE_AGE
        private var isFeedbackRequestEnabled: Boolean = false
        private var isPushNotificationSubscriptionEnabled: Boolean = false
        private var isDynamicTouchPointsPreloaded: Boolean = false
        private var debugForceGameDetailsPushNotificationSubscription: Boolean = false

        /**
         * Copies the current builder values into a new settings object, so later builder changes
         * do not affect objects already built.
         */
        public fun build(): AmaliaDestinationGamesDataSettings {
            return AmaliaDestinationGamesDataSettings(
                bffEnvironment = bffEnvironment,
                progressStateCacheAgeInMillis = progressStateCacheAgeInMillis,
                isFeedbackRequestEnabled = isFeedbackRequestEnabled,
                isPushNotificationSubscriptionEnabled = isPushNotificationSubscriptionEnabled,
                isDynamicTouchPointsPreloaded = isDynamicTouchPointsPreloaded,
                debugForceGameDetailsPushNotificationSubscription = debugForceGameDetailsPushNotificationSubscription,
            )
        }
    }
}
