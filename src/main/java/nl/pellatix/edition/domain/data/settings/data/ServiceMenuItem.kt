package nl.pellatix.edition.domain.data.settings.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parsed by a Moshi adapter. title, subtitle and type must be present and non-null; url may be
 * null but has no default, extra and submenu default to null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceMenuItem(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "type") val type: ServiceMenuItemType,
    @Json(name = "url") val url: String?,
    @Json(name = "extra") val extra: String? = null,
    @Json(name = "submenu") val submenu: ServiceMenu? = null
) : Parcelable
