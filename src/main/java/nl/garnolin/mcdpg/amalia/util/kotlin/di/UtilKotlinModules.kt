package nl.garnolin.mcdpg.amalia.util.kotlin.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.CancelableActionsQueue
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaUtilKotlinModule> {
        // Resolution is lazy, so a missing registration throws only on the first request for
        // AmaliaUtilKotlinModule, not when the modules load.
        val module = get<AmaliaModuleRegistry>()[AmaliaUtilKotlinModule::class]
            ?: error("No module registered for ${AmaliaUtilKotlinModule::class}")
        @Suppress("UNCHECKED_CAST")
        module as AmaliaUtilKotlinModule
    }
}

private val miscModule = module {
    // Each factory binding builds a new Factory on every request.
    factory {
        CancelableActionsQueue.Factory(
            get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
    factory {
        // The IO dispatcher comes first here but second for CancelableActionsQueue.Factory; each
        // order must match its own constructor.
        AmaliaDelayedLoopableTask.Factory(
            get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

private val dispatchersModule = module {
    // Both dispatchers are bound as CoroutineDispatcher, so lookups must use that type plus the
    // qualifier.
    single<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher) {
        Dispatchers.Main
    }
    single(AmaliaKoinQualifierUtilKotlin.ioDispatcher) {
        Dispatchers.IO
    }
}

/**
 * DI modules that should be included whenever you want to use this module either to get access to
 * the public API or just to register the internals
 */
public val utilKotlinModules: List<Module> = listOf(
    amaliaModule,
    miscModule,
    dispatchersModule,
)
