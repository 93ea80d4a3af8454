package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.InDocumentation

/**
 * The platform configuration profile that the SDK fetches and ships its config for.
 */
@InDocumentation
class Platform(
    val profileName: String
)
