package nl.garnolin.mcdpg.amalia.di

import org.koin.core.KoinApplication

/**
 * Holds the Amalia-owned Koin application, kept apart from the host app's global Koin.
 */
object AmaliaKoinApplicationProvider {
    @Volatile
    private var koinApplication: KoinApplication? = null

    fun set(application: KoinApplication) {
        koinApplication = application
    }

    fun get(): KoinApplication? = koinApplication

    fun require(): KoinApplication = koinApplication ?: error("The Amalia Koin application has not been started")
}
