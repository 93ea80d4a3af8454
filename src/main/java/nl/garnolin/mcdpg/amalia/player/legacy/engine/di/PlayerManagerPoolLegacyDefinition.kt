package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerPoolLegacy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlayerManagerPoolLegacyDefinition : Function2<Scope, ParametersHolder, PlayerManagerPoolLegacy> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerManagerPoolLegacy {
        // Only the player manager factory is injected.
        return PlayerManagerPoolLegacy(
            playerManagerFactory = scope.get()
        )
    }
}
