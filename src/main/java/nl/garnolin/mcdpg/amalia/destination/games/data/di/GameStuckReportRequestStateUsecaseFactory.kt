package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory whose single scope.get() resolves the use case's one dependency; the parameters
 * holder is ignored.
 */
class GameStuckReportRequestStateUsecaseFactory : (Scope, ParametersHolder) -> AmaliaGameStuckReportRequestStateUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGameStuckReportRequestStateUsecase =
        AmaliaGameStuckReportRequestStateUsecase(
            scope.get()
        )

}
