package nl.garnolin.mcdpg.amalia.module

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

class AmaliaModuleRegistry {
    private val modules = mutableMapOf<KClass<out AmaliaModule>, AmaliaModule>()

    fun registerReplace(module: AmaliaModule) {
        // Keyed by runtime class, so registering a second instance of the same class replaces the
        // first.
        modules[module::class] = module
        module.onRegistered()
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : AmaliaModule> get(clazz: KClass<T>): T? = modules[clazz] as T?

    inline fun <reified T : AmaliaModule> get(): T? = get(T::class)
}
