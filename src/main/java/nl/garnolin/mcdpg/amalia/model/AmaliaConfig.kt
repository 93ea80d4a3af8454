package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
class AmaliaConfig {

    /**
     * Default purpose IDs, kept as strings; a deserialized config replaces the whole list rather
     * than merging with it.
     */
    var adTagRequiredPurposes = arrayListOf("1", "2", "3", "4", "7", "9", "10")

    var sentry = SentryConfig()

}
