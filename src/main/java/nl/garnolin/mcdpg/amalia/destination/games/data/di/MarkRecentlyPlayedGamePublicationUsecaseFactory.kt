package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Three scope.get() calls resolve arguments by type; two parameters of the same type would both
 * receive the same definition unless qualified.
 */
class MarkRecentlyPlayedGamePublicationUsecaseFactory : (Scope, ParametersHolder) -> AmaliaMarkRecentlyPlayedGamePublicationUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaMarkRecentlyPlayedGamePublicationUsecase =
        AmaliaMarkRecentlyPlayedGamePublicationUsecase(
            scope.get(),
            scope.get(),
            scope.get()
        )

}
