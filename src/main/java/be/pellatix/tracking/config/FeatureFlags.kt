package be.pellatix.tracking.config

internal data class FeatureFlags(
    val snowplowEnabled: Boolean,
) {
    internal companion object Factory {
        /**
         * Snowplow is on exactly when its section exists in the init config.
         */
        fun create(initConfig: InitConfig?) = FeatureFlags(
            snowplowEnabled = initConfig?.snowplow != null
        )
    }
}
