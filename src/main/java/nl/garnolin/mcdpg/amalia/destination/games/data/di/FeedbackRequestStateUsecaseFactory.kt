package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two dependencies resolved from the scope by type; a missing definition fails at resolution, not
 * at module load.
 */
class FeedbackRequestStateUsecaseFactory : (Scope, ParametersHolder) -> AmaliaFeedbackRequestStateUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaFeedbackRequestStateUsecase =
        AmaliaFeedbackRequestStateUsecase(
            scope.get(),
            scope.get()
        )

}
