package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import org.koin.core.module.Module

/**
 * DetailsUsecase gets its three dependencies by type inference, so each type must be resolvable in
 * the container.
 */
internal object UsecaseModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory {
            DetailsUsecase(
                get(),
                get(),
                get(),
            )
        }
    }
}
