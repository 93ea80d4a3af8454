package nl.garnolin.mcdpg.amalia.destination.games.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a ColorFactory from the scope's Context; the params holder is
 * ignored.
 */
internal class ColorFactoryDefinition : Function2<Scope, ParametersHolder, ColorFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): ColorFactory {
        // The explicit type tells Koin what to resolve; without a Context definition this throws.
        val context: Context = scope.get()
        return ColorFactory(context)
    }
}
