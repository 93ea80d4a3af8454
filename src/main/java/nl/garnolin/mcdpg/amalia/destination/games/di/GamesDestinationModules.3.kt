package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewStateConverter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module for the games destination; factoryOf builds a new DetailsViewStateConverter on every
 * injection rather than sharing one.
 */
val viewStateConverterModule: Module = module {
    factoryOf(::DetailsViewStateConverter)
}
