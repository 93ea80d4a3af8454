package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the bundle page factory; its only dependency is the screen-size dimension
 * provider, and call-site params are ignored.
 */
internal class BundlePageThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, BundlePageThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): BundlePageThemeData.Factory {
        // The declared type drives the lookup; resolution fails at creation time if no provider is
        // registered.
        val dimensionProvider: BundlePageScreenSizeDimensionProvider = scope.get()
        return BundlePageThemeData.Factory(dimensionProvider)
    }
}
