package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the game state factory, with one dependency taken from the scope.
 */
internal class GameStateThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, GameStateThemeData.Factory> {
    override fun invoke(scope: Scope, params: ParametersHolder): GameStateThemeData.Factory {
        // The dependency's type is inferred from the constructor, and resolution throws if it is
        // unregistered.
        return GameStateThemeData.Factory(
            scope.get(),
        )
    }
}
