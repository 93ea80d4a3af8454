package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the use case's only dependency from the scope and ignores the parameters holder.
 */
class MarkIntroductionShownUsecaseFactory : (Scope, ParametersHolder) -> AmaliaMarkIntroductionShownUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaMarkIntroductionShownUsecase =
        AmaliaMarkIntroductionShownUsecase(scope.get())

}
