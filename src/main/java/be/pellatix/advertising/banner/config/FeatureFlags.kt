package be.pellatix.advertising.banner.config

internal data class FeatureFlags(
    val dfpEnabled: Boolean,
    val xandrEnabled: Boolean,
    val melsadexEnabled: Boolean,
    val criteoEnabled: Boolean,
    val openMeasurementEnabled: Boolean,
) {
    internal companion object Factory {
        /**
         * Each feature is on exactly when its section exists in the init config; a null config
         * turns every flag off.
         */
        fun create(
            initConfig: InitConfig?,
        ) = FeatureFlags(
            dfpEnabled = initConfig?.dfp != null,
            xandrEnabled = initConfig?.xandr != null,
            melsadexEnabled = initConfig?.melsadex != null,
            criteoEnabled = initConfig?.criteo != null,
            openMeasurementEnabled = initConfig?.omsdk != null
        )
    }
}
