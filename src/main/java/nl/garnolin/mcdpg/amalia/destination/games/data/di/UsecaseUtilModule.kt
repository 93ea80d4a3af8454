package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationProgressStartedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GamePublicationResultCompletedTextFormatter
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Koin setup step applied to a module, so it can be passed wherever a (Module) -> Unit is
 * accepted.
 */
internal object UsecaseUtilModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // factoryOf gives a new instance on every injection; none of these utilities is shared or
        // kept between requests.
        module.factoryOf(::GameStatusDataTextFormatter)
        module.factoryOf(::GamePublicationResultCompletedTextFormatter)
        module.factoryOf(::GamePublicationProgressStartedTextFormatter)
        module.factoryOf(::GameDetailsWithStateEnricher)
        module.factoryOf(::RecentlyPlayedOptionItemsFilter)
    }
}
