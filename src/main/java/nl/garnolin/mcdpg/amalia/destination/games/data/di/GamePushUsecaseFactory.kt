package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory building the push use case from two scope-resolved dependencies, ignoring passed
 * parameters.
 */
class GamePushUsecaseFactory : (Scope, ParametersHolder) -> AmaliaGamePushUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGamePushUsecase =
        AmaliaGamePushUsecase(
            scope.get(),
            scope.get()
        )

}
