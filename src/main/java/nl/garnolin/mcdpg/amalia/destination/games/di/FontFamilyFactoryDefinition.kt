package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a [FontFamilyFactory] instance.
 * Registered as a `factory` so each call produces a new instance.
 */
internal class FontFamilyFactoryDefinition : (Scope, ParametersHolder) -> FontFamilyFactory {

    /**
     * Returns a new [FontFamilyFactory].
     *
     * @param scope the current Koin [Scope] (not used; no dependencies are resolved).
     * @param parameters unused; present to conform to the factory-definition signature.
     * @return a freshly constructed [FontFamilyFactory].
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FontFamilyFactory =
        FontFamilyFactory()
}
