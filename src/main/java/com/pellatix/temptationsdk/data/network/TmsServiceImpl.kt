package com.pellatix.temptationsdk.data.network

import android.os.Build
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.TemplateModelVersion
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Each method builds a REST path under /rest/zones and hands it to tmsClient together with the
 * apiKey and the response class to parse into.
 */
internal class TmsServiceImpl(
    private val tmsClient: TmsClient,
    private var ioContext: CoroutineContext
) : TmsService {

    override suspend fun getTemplateByIdAsync(
        zoneId: String,
        apiKey: String,
        templateId: String,
        source: Source,
        appearance: String?,
        imageDensity: String?,
        appVersion: String,
        preferredTemplateType: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        sdkVersion: String,
        appActivationDate: String,
        appUpdateDate: String,
    ): Result<TemplatesResponseRaw> {
        // All work runs on the injected context, which keeps the client call off the caller's
        // dispatcher. Any failure comes back through the Result from tmsClient.
        return withContext(ioContext) {
            val path = "/rest/zones/$zoneId/templates/$templateId"

            val queryParams = mutableMapOf<String, String>()
            // Null optional arguments are left out of the query rather than sent as empty values.
            // Only non-null values are added.
            appearance?.let { queryParams["appearance"] = it }
            queryParams["source"] = source.source
            // Both model version bounds are sent on every template request. They tell the server
            // which template model range this SDK build can parse.
            queryParams["modelVersion"] = TemplateModelVersion.modelVersion.toString()
            queryParams["minModelVersion"] = TemplateModelVersion.minModelVersion.toString()
            imageDensity?.let { queryParams["imageDensity"] = it }
            queryParams["appVersion"] = appVersion
            queryParams["preferredTemplateType"] = preferredTemplateType.apiValue
            // Screen sizes are sent under Android-specific names, and each is left out on its own
            // when null.
            screenWidth?.let { queryParams["androidScreenWidth"] = it.toString() }
            screenHeight?.let { queryParams["androidScreenHeight"] = it.toString() }
            queryParams["sdkVersion"] = sdkVersion
            // The OS level comes from the device at call time, not from the caller, so it cannot
            // be supplied or overridden through the parameters.
            queryParams["appOSVersion"] = Build.VERSION.SDK_INT.toString()
            queryParams["appActivationDate"] = appActivationDate
            queryParams["appUpdateDate"] = appUpdateDate

            tmsClient.invoke(
                apiKey = apiKey,
                path = path,
                params = queryParams,
                responseType = TemplatesResponseRaw::class.java
            )
        }
    }

    override suspend fun getZoneTemplateIdsAsync(
        zoneId: String,
        apiKey: String,
    ): Result<IdsResponseRaw> {
        return withContext(ioContext) {
            val path = "/rest/zones/$zoneId/templates"

            // This request passes null instead of an empty map when it has no query parameters.
            tmsClient.invoke(
                apiKey = apiKey,
                path = path,
                params = null,
                responseType = IdsResponseRaw::class.java
            )
        }
    }

    override suspend fun resolveAsync(
        contentId: String?,
        contentType: String?,
        accessLevel: String?,
        source: Source,
        paid: Boolean?,
        appearance: String?,
        userId: String?,
        trackingId: String?,
        zoneId: String,
        apiKey: String,
        imageDensity: String?,
        appVersion: String,
        preferredTemplateType: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        freeParams: Map<String, String>,
        sdkVersion: String,
        appActivationDate: String,
        appUpdateDate: String,
    ): Result<TemplatesResponseRaw> {
        return withContext(ioContext) {
            val path = "/rest/zones/$zoneId/_resolve"

            val queryParams = mutableMapOf<String, String>()
            contentId?.let { queryParams["contentId"] = it }
            contentType?.let { queryParams["contentType"] = it }
            accessLevel?.let { queryParams["accessLevel"] = it }
            queryParams["source"] = source.source
            paid?.let { queryParams["paid"] = it.toString() }
            appearance?.let { queryParams["appearance"] = it }
            queryParams["modelVersion"] = TemplateModelVersion.modelVersion.toString()
            queryParams["minModelVersion"] = TemplateModelVersion.minModelVersion.toString()
            userId?.let { queryParams["userId"] = it }
            trackingId?.let { queryParams["trackingId"] = it }
            imageDensity?.let { queryParams["imageDensity"] = it }
            queryParams["appVersion"] = appVersion
            queryParams["appOSVersion"] = Build.VERSION.SDK_INT.toString()
            queryParams["preferredTemplateType"] = preferredTemplateType.apiValue
            screenWidth?.let { queryParams["androidScreenWidth"] = it.toString() }
            screenHeight?.let { queryParams["androidScreenHeight"] = it.toString() }
            // Each free parameter goes out with an "fp_" prefix, so a key such as "section" is
            // sent as "fp_section". The prefix keeps it from replacing a fixed parameter of the
            // same name, but two entries that differ only after the prefix cannot collide, since
            // map keys are unique.
            freeParams.entries.forEach { (key, value) ->
                queryParams["fp_$key"] = value
            }
            // These three are written after the free parameters. A key set here always replaces
            // any earlier value under the same name.
            queryParams["sdkVersion"] = sdkVersion
            queryParams["appActivationDate"] = appActivationDate
            queryParams["appUpdateDate"] = appUpdateDate


            // This logs every query value, including userId and trackingId when they are present.
            LogDog.d(TAG, "resolveParams to be sent: $queryParams")

            tmsClient.invoke(
                apiKey = apiKey,
                path = path,
                params = queryParams,
                responseType = TemplatesResponseRaw::class.java
            )
        }
    }

    override suspend fun getAllZoneIdsAsync(
        apiKey: String,
    ): Result<IdsResponseRaw> {
        return withContext(ioContext) {
            val path = "/rest/zones"

            tmsClient.invoke(
                apiKey = apiKey,
                path = path,
                params = null,
                responseType = IdsResponseRaw::class.java
            )
        }
    }

    companion object {
        private const val TAG = "TmsServiceImpl"
    }
}
