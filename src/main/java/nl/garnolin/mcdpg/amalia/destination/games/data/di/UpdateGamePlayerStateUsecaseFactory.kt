package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the use case with one dependency from the scope; any passed parameters are never read.
 */
class UpdateGamePlayerStateUsecaseFactory : (Scope, ParametersHolder) -> AmaliaUpdateGamePlayerStateUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaUpdateGamePlayerStateUsecase =
        AmaliaUpdateGamePlayerStateUsecase(
            scope.get()
        )

}
