package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two dependencies come from the scope; if either has no Koin definition, resolution throws when
 * this factory runs.
 */
class ClearGamePlayerStateUsecaseFactory : (Scope, ParametersHolder) -> AmaliaClearGamePlayerStateUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaClearGamePlayerStateUsecase =
        AmaliaClearGamePlayerStateUsecase(
            scope.get(),
            scope.get()
        )

}
