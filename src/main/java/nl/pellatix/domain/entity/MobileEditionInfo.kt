package nl.pellatix.domain.entity

import com.squareup.moshi.Json

/**
 * An edition as the mobile edition archive lists it.
 */
data class MobileEditionInfo(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
)
