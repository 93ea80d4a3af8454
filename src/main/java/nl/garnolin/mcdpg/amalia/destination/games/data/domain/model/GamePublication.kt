package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.serialization.json.JsonObject

/**
 * This data class contains all relevant data for a game publication.
 *
 * @property publicationId The publication ID.
 * @property gameVariantId The variant ID.
 * @property gameId The game ID.
 * @property title The game title.
 * @property url The game URL.
 * @property icon The game icon.
 * @property startParams The game start parameters.
 * @property orientation The game screen orientation.
 * @property isLegacyCompletedSuccessEnabled Is the game legacy completed success enabled?
 * @property shareUrl The share URL.
 * @property isProgressStateSupported Is the game progress state supported?
 * @property isPrerollAdsEnabled Is the game pre-roll ads enabled?
 * @property adtagVariables The ad tag variables.
 * @property trackingVariables The tracking variables.
 * @property isPremium Is the game premium?
 * @property isScreenshotVerificationSupported Is screenshot verification supported?
 */
data class GamePublication(
    val publicationId: String,
    val gameVariantId: String,
    val gameId: String,
    val title: String,
    val url: String,
    val icon: Image,
    val startParams: JsonObject,
    val orientation: Orientation,
    val isLegacyCompletedSuccessEnabled: Boolean,
    val shareUrl: String,
    val isProgressStateSupported: Boolean,
    val isPrerollAdsEnabled: Boolean,
    val adtagVariables: AdtagVariables,
    val trackingVariables: TrackingVariables,
    val isPremium: Boolean,
    val isScreenshotVerificationSupported: Boolean
) {

    /**
     * The publisher is the only ad tag variable this model carries.
     */
    data class AdtagVariables(val gamePublisher: String)

    /**
     * Holds the three IDs as a separate value so they can be handed on together. The same IDs also
     * appear as fields of the publication. Data class equality compares all three, so two
     * instances are equal only when every ID matches.
     */
    data class TrackingVariables(val gameId: String, val gameVariantId: String, val gamePublicationId: String)

    /**
     * Only two orientations exist. Any exhaustive `when` over this enum must be updated if a value
     * is added.
     */
    enum class Orientation {
        Portrait,
        Landscape
    }
}
