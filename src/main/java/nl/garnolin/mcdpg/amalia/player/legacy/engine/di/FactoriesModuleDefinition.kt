package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import org.koin.core.module.Module

internal object FactoriesModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registered as factory, so each injection gets a fresh ContentMetadata.Factory instance.
        module.factory {
            ContentMetadataFactoryDefinition.invoke(
                this,
                it
            )
        }
    }
}
