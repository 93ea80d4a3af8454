package nl.garnolin.mcdpg.amalia.common.compose.koin

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.core.scope.Scope

/**
 * Gives the Amalia Koin scope that Amalia's composables resolve their view models from.
 */
object AmaliaKoinScopeProvider {
    fun get(): Scope = AmaliaKoinContext.instance.requireRootScope()
}
