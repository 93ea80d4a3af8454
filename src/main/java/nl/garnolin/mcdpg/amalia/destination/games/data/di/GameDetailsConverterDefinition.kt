package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MaxLineLength", "MaximumLineLength")
internal class GameDetailsConverterDefinition : Function2<Scope, ParametersHolder, Any> {
    /**
     * Needs the data module itself as a dependency, so that module must be registered in the scope
     * before this converter is first resolved.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = GameDetailsConverter(scope.get<ImageConverter>(), scope.get<AmaliaDestinationGamesDataModule>())
}
