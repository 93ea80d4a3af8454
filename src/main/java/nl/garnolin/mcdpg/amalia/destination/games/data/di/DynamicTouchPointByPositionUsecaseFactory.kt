package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that builds the use case from the scope; each scope.get() resolves one constructor
 * argument by its declared type, in constructor order.
 */
internal class DynamicTouchPointByPositionUsecaseFactory : (Scope, ParametersHolder) -> AmaliaGetDynamicTouchPointByPositionUsecase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGetDynamicTouchPointByPositionUsecase =
        AmaliaGetDynamicTouchPointByPositionUsecase(
            scope.get(),
            scope.get()
        )

}
