package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the use case from three scope-resolved dependencies; the parameters holder is unused, so
 * injection parameters have no effect.
 */
internal class RecentlyPlayedGamesUsecaseFactory : (Scope, ParametersHolder) -> AmaliaGetRecentlyPlayedGamesUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGetRecentlyPlayedGamesUsecase =
        AmaliaGetRecentlyPlayedGamesUsecase(
            scope.get(),
            scope.get(),
            scope.get()
        )

}
