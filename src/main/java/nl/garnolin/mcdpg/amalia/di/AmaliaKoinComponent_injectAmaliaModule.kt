package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers

/**
 * Lazily resolves the installed Amalia module of type [T], registered under its module qualifier.
 */
inline fun <reified T : AmaliaModule> AmaliaKoinComponent.injectAmaliaModule(): Lazy<T> = lazy {
    getKoin().get<AmaliaModule>(AmaliaKoinModuleQualifiers.getQualifier(T::class)) as T
}
