/*
 * Moshi model of one push category. The JSON fields description and subscribed map to summary and
 * checked. Both checked and needSyncWithServer are mutable, so an instance can be changed in
 * place.
 */
package nl.pellatix.edition.push.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushSettingConfig(
    val id: String,
    val title: String,
    @Json(name = "description") val summary: String?,
    @Json(name = "subscribed") var checked: Boolean? = null,
    val isHighlighted: Boolean = false,
    @Json(name = "enabledDuringOnboarding") val enabledDuringOnBoarding: Boolean = false,
    var needSyncWithServer: Boolean = false,
) {
    val checkedOrDefault: Boolean
        get() = checked ?: false
}
