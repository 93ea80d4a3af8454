package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.Generated
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Generated
data class InitConfig(
    @SerialName(value = "snowplow")
    val snowplow: Snowplow? = null,
) {
    @Serializable
    @Generated
    data class DefaultValues(
        @SerialName("pageUrl")
        val pageUrl: String,
        @SerialName("pageTitle")
        val pageTitle: String,
        @SerialName("eventCategory")
        val eventCategory: String,
        @SerialName("eventAction")
        val eventAction: String,
        @SerialName("eventLabel")
        val eventLabel: String? = null,
        @SerialName("eventProperty")
        val eventProperty: String? = null,
        @SerialName("eventValue")
        val eventValue: Double? = null,
    )

    @Serializable
    @Generated
    data class FocalMeterConfiguration(
        @SerialName("focalMeterEnabledAndroid")
        val focalMeterEnabledAndroid: Boolean,
        @SerialName("focalMeterEndpoint")
        val focalMeterEndpoint: String,
    )

    @Serializable
    @Generated
    data class Schema(
        @SerialName("userContext")
        val userContext: String,
        @SerialName("customData")
        val customData: String,
        @SerialName("screenViewId")
        val screenViewId: String,
        @SerialName("trackingError")
        val trackingError: String,
        @SerialName("jsonConsent")
        val jsonConsent: String,
        @SerialName("pipedConsent")
        val pipedConsent: String,
    )

    @Serializable
    @Generated
    data class SessionConfig(
        @SerialName("foregroundTimeoutMinutes")
        val foregroundTimeoutMinutes: Int,
        @SerialName("backgroundTimeoutMinutes")
        val backgroundTimeoutMinutes: Int,
    )

    @Serializable
    @Generated
    data class Snowplow(
        @SerialName("namespace")
        val namespace: String,
        @SerialName("endpoint")
        val endpoint: String,
        @SerialName("defaultValues")
        val defaultValues: DefaultValues,
        @SerialName("trackerConfiguration")
        val trackerConfiguration: TrackerConfiguration,
        @SerialName("focalMeterConfiguration")
        val focalMeterConfiguration: FocalMeterConfiguration? = null,
        @SerialName("sessionConfig")
        val sessionConfig: SessionConfig,
        @SerialName("schema")
        val schema: Schema,
        @SerialName("consentStructure")
        val consentStructure: String,
    )

    @Serializable
    @Generated
    data class TrackerConfiguration(
        @SerialName("appIdAndroid")
        val appIdAndroid: String,
        @SerialName("anonymousSuffix")
        val anonymousSuffix: String,
        @SerialName("applicationContext")
        val applicationContext: Boolean,
        @SerialName("sessionContext")
        val sessionContext: Boolean,
        @SerialName("platformContext")
        val platformContext: Boolean,
        @SerialName("geoLocationContext")
        val geoLocationContext: Boolean,
        @SerialName("screenContext")
        val screenContext: Boolean,
        @SerialName("base64Encoding")
        val base64Encoding: Boolean,
        @SerialName("lifecycleAutotracking")
        val lifecycleAutotracking: Boolean,
        @SerialName("screenViewAutotracking")
        val screenViewAutotracking: Boolean,
        @SerialName("screenEngagementAutotracking")
        val screenEngagementAutotracking: Boolean = false,
        @SerialName("exceptionAutotracking")
        val exceptionAutotracking: Boolean,
        @SerialName("installAutotracking")
        val installAutotracking: Boolean,
        @SerialName("deepLinkContext")
        val deepLinkContext: Boolean,
    )
}
