package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.DynamicTouchPointsPreloadUsecase
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for [DynamicTouchPointsPreloadUsecase] and dependencies.
 */
internal object DynamicTouchPointsPreloadUsecaseFactory :
    (
        Scope,
        ParametersHolder,
    ) -> DynamicTouchPointsPreloadUsecase {
    /**
     * The params argument is not read; all arguments come from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DynamicTouchPointsPreloadUsecase {
        // Each lookup throws if the type has no binding in the scope, so the factory fails at
        // resolve time rather than returning a partial usecase.
        val module = scope.get<AmaliaDestinationGamesDataModule>()
        val repository = scope.get<DynamicTouchPointsRepository>()
        // The qualifier picks the IO dispatcher; an unqualified lookup would resolve a different
        // CoroutineDispatcher binding or fail if none is unqualified.
        val ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        return DynamicTouchPointsPreloadUsecase(
            module,
            repository,
            ioDispatcher,
        )
    }
}
