package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Five scope.get() calls fill five constructor arguments by inferred type; reordering constructor
 * parameters of distinct types needs no change here.
 */
internal class EnrichedGameDetailsUsecaseFactory : (Scope, ParametersHolder) -> AmaliaGetEnrichedGameDetailsUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGetEnrichedGameDetailsUsecase =
        AmaliaGetEnrichedGameDetailsUsecase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

}
