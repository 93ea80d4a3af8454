package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdSettingsStateHolderDefinition : Function2<Scope, ParametersHolder, AdSettingsStateHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdSettingsStateHolder {
        // Always starts from the default ad settings; the dispatchers are looked up by qualifier
        // because several dispatchers share one type.
        return AdSettingsStateHolder(
            AdSettingsStateHolder.defaultAdSettings,
            scope.get(),
            mainDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}
