package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores the parameters; each call returns a new, separate holder, not a shared one.
 */
internal val SessionActivityHolderDefinition: Scope.(ParametersHolder) -> SessionActivityHolder = {
    SessionActivityHolder()
}
