package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import kotlinx.serialization.Serializable

/**
 * Represents the platform configuration used by the SDK.
 */
@InDocumentation
@Serializable
class Platform(
    /**
     * Identifier of the platform configuration profile.
     */
    val profileName: String
)
