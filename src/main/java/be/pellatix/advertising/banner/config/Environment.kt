package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.base.annotation.InDocumentation

@InDocumentation
enum class Environment {

    PRODUCTION,
    ACCEPTANCE;

    /**
     * Builds the init endpoint for this environment, for example PRODUCTION plus a platform gives
     * ".../mobile/<profileName>/advertisingsdk/init".
     */
    fun host(platform: Platform): String {
        val path = when (this) {
            PRODUCTION -> "https://advertising-module.api.media-platform.example/mobile"
            ACCEPTANCE -> "https://advertising-module-nonprod.api.media-platform.example/mobile"
        }

        return "$path/${platform.profileName}/advertisingsdk/init"
    }
}
