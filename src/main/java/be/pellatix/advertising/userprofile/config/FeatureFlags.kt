package be.pellatix.advertising.userprofile.config

/**
 * Each service is on exactly when its section exists in the init config; a null config turns
 * every flag off.
 */
internal data class FeatureFlags(
    val cxenseEnabled: Boolean,
    val inHouseDataEnabled: Boolean,
) {
    internal companion object Factory {
        fun create(initConfig: InitConfig?) = FeatureFlags(
            cxenseEnabled = initConfig?.cxense != null,
            inHouseDataEnabled = initConfig?.inHouseData != null,
        )
    }
}
