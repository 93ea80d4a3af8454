/*
 * Declares the suspending requests to the template management service, each returning a Kotlin
 * Result that holds a raw response model. Two requests fetch templates: one names a template id,
 * the other describes content and user. The other two fetch ids, for one zone or for every zone of
 * an API key. The template calls send the same device, appearance, SDK-version and date fields.
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw

/**
 * The REST calls of the template management service.
 */
internal interface TmsService {
    /**
     * Names the template directly, where resolveAsync describes content, access, payment and user.
     */
    suspend fun getTemplateByIdAsync(
        zoneId: String,
        apiKey: String,
        templateId: String,
        source: Source,
        appearance: String?,
        deviceDensity: String?,
        appVersion: String,
        type: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        sdkVersion: String,
        activationDate: String,
        updateDate: String,
    ): Result<TemplatesResponseRaw>

    /**
     * Both id calls return the same IdsResponseRaw model.
     */
    suspend fun getZoneTemplateIdsAsync(zoneId: String, apiKey: String): Result<IdsResponseRaw>

    /**
     * Has no template id; it carries content, user and tracking fields plus freeParams. Its
     * preferredTemplateId has the same PreferredTemplateType type as the type argument above.
     */
    suspend fun resolveAsync(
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
        deviceDensity: String?,
        appVersion: String,
        preferredTemplateId: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        freeParams: Map<String, String>,
        sdkVersion: String,
        activationDate: String,
        updateDate: String,
    ): Result<TemplatesResponseRaw>

    suspend fun getAllZoneIdsAsync(apiKey: String): Result<IdsResponseRaw>
}
