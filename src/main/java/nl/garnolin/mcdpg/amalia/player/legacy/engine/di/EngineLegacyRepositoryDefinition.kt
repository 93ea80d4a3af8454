package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EngineLegacyRepositoryDefinition : Function2<Scope, ParametersHolder, EngineLegacyRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EngineLegacyRepository {
        // The first argument is the io dispatcher selected by qualifier; the other three resolve
        // by type.
        return EngineLegacyRepository(
            scope.get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
