package be.pellatix.tracking.config

/**
 * Sealed so that every tracker backend is a nested subclass here; a when over TrackingConfig can
 * then be exhaustive without an else branch.
 */
sealed class TrackingConfig {
    /**
     * Every nested value is copied field by field from InitConfig.Snowplow into this module's own
     * types, so public init classes can change shape without leaking into the tracker code.
     */
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration?,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String
    ) : TrackingConfig() {
        // Builds this configuration from the public init configuration
        constructor(
            snowplowInitConfig: InitConfig.Snowplow
        ) : this(
            namespace = snowplowInitConfig.namespace,
            endpoint = snowplowInitConfig.endpoint,
            defaultValues = DefaultValues(
                pageUrl = snowplowInitConfig.defaultValues.pageUrl,
                pageTitle = snowplowInitConfig.defaultValues.pageTitle,
                eventCategory = snowplowInitConfig.defaultValues.eventCategory,
                eventAction = snowplowInitConfig.defaultValues.eventAction,
                eventLabel = snowplowInitConfig.defaultValues.eventLabel,
                eventProperty = snowplowInitConfig.defaultValues.eventProperty,
                eventValue = snowplowInitConfig.defaultValues.eventValue,
            ),
            trackerConfiguration = TrackerConfiguration(
                appIdAndroid = snowplowInitConfig.trackerConfiguration.appIdAndroid,
                anonymousSuffix = snowplowInitConfig.trackerConfiguration.anonymousSuffix,
                applicationContext = snowplowInitConfig.trackerConfiguration.applicationContext,
                sessionContext = snowplowInitConfig.trackerConfiguration.sessionContext,
                platformContext = snowplowInitConfig.trackerConfiguration.platformContext,
                geoLocationContext = snowplowInitConfig.trackerConfiguration.geoLocationContext,
                screenContext = snowplowInitConfig.trackerConfiguration.screenContext,
                base64Encoding = snowplowInitConfig.trackerConfiguration.base64Encoding,
                lifeCycleAutotracking = snowplowInitConfig.trackerConfiguration.lifecycleAutotracking,
                screenViewAutotracking = snowplowInitConfig.trackerConfiguration.screenViewAutotracking,
                screenEngagementAutotracking = snowplowInitConfig.trackerConfiguration.screenEngagementAutotracking,
                exceptionAutotracking = snowplowInitConfig.trackerConfiguration.exceptionAutotracking,
                installAutotracking = snowplowInitConfig.trackerConfiguration.installAutotracking,
                deepLinkContext = snowplowInitConfig.trackerConfiguration.deepLinkContext,
            ),
            focalMeterConfiguration = snowplowInitConfig.focalMeterConfiguration?.let {
                // Built only when the init config carries a focal meter section; otherwise the
                // field stays null, so callers must treat a null here as "no focal meter
                // configuration" rather than as disabled.
                FocalMeterConfiguration(
                    focalMeterEnabledAndroid = it.focalMeterEnabledAndroid,
                    focalMeterEndpoint = it.focalMeterEndpoint
                )
            },
            sessionConfig = SessionConfig(
                foregroundTimeoutMinutes = snowplowInitConfig.sessionConfig.foregroundTimeoutMinutes,
                backgroundTimeoutMinutes = snowplowInitConfig.sessionConfig.backgroundTimeoutMinutes
            ),
            schema = Schema(
                userContext = snowplowInitConfig.schema.userContext,
                customData = snowplowInitConfig.schema.customData,
                screenViewId = snowplowInitConfig.schema.screenViewId,
                trackingError = snowplowInitConfig.schema.trackingError,
                jsonConsent = snowplowInitConfig.schema.jsonConsent,
                pipedConsent = snowplowInitConfig.schema.pipedConsent
            ),
            consentStructure = snowplowInitConfig.consentStructure
        )

        /**
         * Each entry holds a schema identifier string used for one kind of payload; jsonConsent
         * and pipedConsent are kept apart because consent may be sent in either form.
         */
        data class Schema(
            val userContext: String,
            val customData: String,
            val screenViewId: String,
            val trackingError: String,
            val jsonConsent: String,
            val pipedConsent: String
        )
        /**
         * Both timeouts are in minutes, as the names state; no range check is done here, so zero
         * or negative values pass through unchanged.
         */
        data class SessionConfig(
            val foregroundTimeoutMinutes: Int,
            val backgroundTimeoutMinutes: Int
        )

        /**
         * Label, property and value may be null, while URL, title, category and action are always
         * present.
         */
        data class DefaultValues(
            val pageUrl: String,
            val pageTitle: String,
            val eventCategory: String,
            val eventAction: String,
            val eventLabel: String?,
            val eventProperty: String?,
            val eventValue: Double?,
        )

        /**
         * Field order differs from the init config: lifecycle tracking is read from
         * lifecycleAutotracking but stored as lifeCycleAutotracking, so renaming either side must
         * update the mapping in the secondary constructor. Only screenEngagementAutotracking is a
         * var, so it is the one flag that can change after construction, and data-class equality
         * and hashCode follow that change.
         */
        data class TrackerConfiguration(
            val appIdAndroid: String,
            val anonymousSuffix: String,
            val applicationContext: Boolean,
            val sessionContext: Boolean,
            val platformContext: Boolean,
            val geoLocationContext: Boolean,
            val screenContext: Boolean,
            val base64Encoding: Boolean,
            val lifeCycleAutotracking: Boolean,
            var screenEngagementAutotracking: Boolean,
            val screenViewAutotracking: Boolean,
            val exceptionAutotracking: Boolean,
            val installAutotracking: Boolean,
            val deepLinkContext: Boolean
        )

        /**
         * The endpoint is stored even when focalMeterEnabledAndroid is false.
         */
        data class FocalMeterConfiguration(
            val focalMeterEnabledAndroid: Boolean,
            val focalMeterEndpoint: String
        )
    }
}
