package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentMetadata

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition building a new ContentMetadata.Factory from the scope's StringProvider;
 * resolution fails if no StringProvider is registered.
 */
internal object ContentMetadataFactoryDefinition : (Scope, ParametersHolder) -> ContentMetadata.Factory {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentMetadata.Factory {
        return ContentMetadata.Factory(scope.get<StringProvider>())
    }
}
