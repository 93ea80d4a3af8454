package nl.garnolin.mcdpg.amalia.di

import android.content.Context
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication

/**
 * Entry point to the Amalia-owned Koin container: starts it, loads modules into it and resolves
 * instances from it.
 */
class AmaliaKoinContext private constructor() {

    /**
     * Starts the Amalia Koin application with the application context and the given logger.
     */
    fun start(context: Context, logger: Logger) {
        AmaliaKoinApplicationProvider.set(koinApplication(AmaliaKoinStartConfig(context, logger)))
    }

    fun load(koinModules: List<Module>) {
        requireKoin("Load koin modules").loadModules(koinModules)
    }

    /**
     * Returns the started Koin instance; [reason] tells what needed it when Koin was not started.
     */
    fun requireKoin(reason: String): Koin =
        AmaliaKoinApplicationProvider.get()?.koin ?: error("AmaliaKoin is not started: $reason")

    @OptIn(KoinInternalApi::class)
    fun requireRootScope(): Scope = requireKoin("Inject koin instances").scopeRegistry.rootScope

    inline fun <reified T : Any> get(): T = requireKoin("Inject koin instances").get()

    companion object {
        @get:JvmName("instance")
        val instance: AmaliaKoinContext = AmaliaKoinContext()

        fun getInstance(): AmaliaKoinContext = instance
    }
}
