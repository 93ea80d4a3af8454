package be.pellatix.advertising.userprofile.config

enum class Environment {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * The platform's profileName fills the path segment. Both hosts share the same path layout.
     */
    fun host(platform: Platform) = when (this) {
        PRODUCTION -> "https://ads.api.example/mobile/${platform.profileName}/userprofilesdk/init"
        ACCEPTANCE -> "https://ads-test.api.example/mobile/${platform.profileName}/userprofilesdk/init"
    }
}
