package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DayIdProviderFactory : (Scope, ParametersHolder) -> Any {
    /**
     * Narrows the declared Any return to DayIdProvider; callers typed against the function type
     * still see Any.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DayIdProvider {
        val sdkSettings = scope.get<AmaliaSdkSettings>()
        return DayIdProvider(
            sdkSettings,
        )
    }
}
