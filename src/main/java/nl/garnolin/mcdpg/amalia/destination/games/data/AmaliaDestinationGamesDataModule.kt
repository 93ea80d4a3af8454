package nl.garnolin.mcdpg.amalia.destination.games.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.destination.games.data.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.di.gamesDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Each flag defaults to off, so a host app must opt in to feedback requests, push subscriptions
 * and touchpoint preloading.
 */
public class AmaliaDestinationGamesDataModule
constructor(
    internal val bffEnvironment: AmaliaGamesDestinationBffEnvironment,
    internal val progressStateCacheAgeInMillis: Long = DEFAULT_PROGRESS_STATE_CACHE_AGE,
    internal val isFeedbackRequestEnabled: Boolean = false,
    internal val isPushNotificationSubscriptionEnabled: Boolean = false,
    internal val isDynamicTouchPointsPreloaded: Boolean = false,
    internal val debugForceGameDetailsPushNotificationSubscription: Boolean = false,
) : AmaliaModule {
    override fun provideKoinModules(): List<Module> = gamesDestinationDataModule

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {
        // No-op
    }

    override fun onRegistered() {
        // No-op
    }

    override fun onInstallationCompleted() {
        // The recently played migration runs before the touchpoint preload, and both resolve from
        // Koin only after installation completes.
        AmaliaKoinContext.instance.get<RecentlyPlayedGameDatabaseMigrationUsecase>().invoke()
        AmaliaKoinContext.instance.get<DynamicTouchPointsPreloadUsecase>().invoke()
    }

    public companion object {
        /**
         * 4 days times 7 is 28 days, so the default cache age is 2,419,200,000 milliseconds.
         */
        private val DEFAULT_PROGRESS_STATE_CACHE_AGE = 4.toDuration(DurationUnit.DAYS).times(7).inWholeMilliseconds
    }
}
