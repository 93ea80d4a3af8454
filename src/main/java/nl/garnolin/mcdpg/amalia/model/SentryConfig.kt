package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The Sentry configuration.
 *
 * @param enabled Whether Sentry is enabled (default `false`)
 * @param sampleRate The sentry sampling rate (default `0.0`)
 */

@Serializable
data class SentryConfig(
    val enabled: Boolean = false,
    val sampleRate: Double = 0.0
)
