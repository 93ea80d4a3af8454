package nl.garnolin.mcdpg.amalia.common.compose.di

import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule =
    module {
        // single means every consumer shares the one registered instance.
        single {
            // Fails at resolution time with error() when the registry holds no such module, rather
            // than providing null.
            get<AmaliaModuleRegistry>()
                .get(AmaliaCommonComposeModule::class)
                ?: error("No module registered for ${AmaliaCommonComposeModule::class}")
        }
    }

private val snackbarModule =
    module {
        // factory builds a new instance on each injection, with its string provider resolved from
        // the graph.
        factory { AmaliaSnackbarVisualsFactory(stringProvider = get()) }
    }

internal val commonComposeModules =
    listOf(
        amaliaModule,
        snackbarModule,
    )
