package nl.garnolin.mcdpg.amalia.di

import android.content.Context

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.logger.Logger

/**
 * Configuration for initializing the Amalia Koin framework.
 *
 * This class implements a lambda function that configures the Koin application
 * with the necessary Android context and logging capabilities.
 *
 * @property context The Android context whose application context is provided via [androidContext].
 * @property logger The Koin logger to use for the Amalia framework.
 */
internal class AmaliaKoinStartConfig(
    private val context: Context,
    private val logger: Logger
) : (KoinApplication) -> Unit {
    /**
     * Sets the Android context first, so any later configuration that calls androidContext() finds
     * it.
     */
    override fun invoke(koinApplication: KoinApplication) {
        // Uses the application context so a passed Activity is not held for the container's
        // lifetime.
        val applicationContext = context.applicationContext
        koinApplication.androidContext(applicationContext)
        koinApplication.logger(logger)
    }
}
