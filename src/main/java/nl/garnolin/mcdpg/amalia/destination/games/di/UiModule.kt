package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import org.koin.core.module.Module

/**
 * Registers UI helper factories; a new instance is built on every resolution.
 */
internal object UiModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory {
            // The single dependency is inferred by Koin from the constructor's parameter type.
            SnackbarVisualsFactory(
                get(),
            )
        }

        module.factory {
            NavigationDestinationBackstackFactory()
        }
    }
}
