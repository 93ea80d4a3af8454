package nl.pellatix.edition.domain.data.settings.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi generates the JSON adapter; all three fields are required and non-null when parsed.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceMenuSection(
    @Json(name = "title") val title: String,
    @Json(name = "showHeader") val showHeader: Boolean,
    @Json(name = "items") val items: List<ServiceMenuItem>
) : Parcelable
