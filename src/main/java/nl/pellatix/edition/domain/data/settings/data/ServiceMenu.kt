package nl.pellatix.edition.domain.data.settings.data

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Parsed from JSON with a generated Moshi adapter and parcelable for passing between screens.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceMenu(
    @Json(name = "sections") val sections: List<ServiceMenuSection>
) : Parcelable
