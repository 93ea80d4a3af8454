package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a HomeViewModel from the given scope; the parameters holder is accepted to fit Koin's
 * definition signature but never read, and only the home tracking reducer is resolved.
 */
internal object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): HomeViewModel =
        HomeViewModel(
            viewModel.get<GamesDestinationHomeInteractionTrackingReducer>(),
        )
}
