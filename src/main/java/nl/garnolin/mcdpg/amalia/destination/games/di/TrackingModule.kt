package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationTrackingDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PositionListInPageCalculator
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Registers the tracking dispatcher, reducers and position calculator on the given Koin module as
 * factories, so every lookup builds a new instance and no state is shared between callers.
 */
internal object TrackingModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factoryOf(::GamesDestinationTrackingDispatcher)

        module.factoryOf(::GamesDestinationHomeInteractionTrackingReducer)

        module.factoryOf(::GamesDestinationDetailInteractionTrackingReducer)

        module.factoryOf(::GamesDestinationBundleInteractionTrackingReducer)

        // Built by hand rather than with factoryOf; the dispatcher and the analytics event factory
        // are resolved from the container and passed in that constructor order.
        module.factory {
            val dynamicTouchPointTrackingDispatcher = get<GamesDestinationTrackingDispatcher>()
            val amaliaGamesEventFactory = get<GamesDestinationAnalyticsEventFactory>()
            GamesDynamicTouchPointInteractionTrackingReducer(dynamicTouchPointTrackingDispatcher, amaliaGamesEventFactory)
        }

        // Has no dependencies, so each resolution only constructs a fresh calculator.
        module.factory {
            PositionListInPageCalculator()
        }
    }
}
