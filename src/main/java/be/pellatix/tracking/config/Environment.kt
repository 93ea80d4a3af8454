package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.InDocumentation

@InDocumentation
enum class Environment {

    PRODUCTION,
    ACCEPTANCE;

    /**
     * Builds the init config endpoint of this environment for the platform's profile.
     */
    fun host(platform: Platform): String {
        val path = when (this) {
            PRODUCTION -> "https://tracking-module.api.media-platform.example/mobile"
            ACCEPTANCE -> "https://tracking-module-nonprod.api.media-platform.example/mobile"
        }

        return "$path/${platform.profileName}/trackingsdk/init"
    }
}
