package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import org.koin.core.module.Module

internal object PreparersModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registration order does not matter here; dependencies resolve lazily when a preparer is
        // requested.
        module.factory {
            AmaliaMediaItemMapperDefinition.invoke(
                this,
                it
            )
        }
        module.factory {
            RadioMediaSourceMapperDefinition.invoke(
                this,
                it
            )
        }
        // Each preparer is new per request, bound to the player manager passed in.
        module.factory {
            RadioMediaSourcePreparerDefinition.invoke(
                this,
                it
            )
        }
    }
}
