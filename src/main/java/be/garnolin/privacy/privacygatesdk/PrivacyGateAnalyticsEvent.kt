package be.garnolin.privacy.privacygatesdk

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when the payload omits either field: an absent event becomes empty
 * and absent privacy becomes an empty map.
 */
@Serializable
internal class PrivacyGateAnalyticsEvent {
    val event: String = ""
    val privacy: Map<String, String> = mapOf()
}
