package nl.pellatix.data.datamodel

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.io.Serializable

/**
 * Only renderingDefinition is non-null, so JSON without "derivedPageFields" fails to parse while
 * the other three fields may be absent or null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Page(
        val teasers: @RawValue List<Any>?,
        val grid: @RawValue List<Any>?,
        val compositeProductionId: String?,
        @Json(name = "derivedPageFields") val renderingDefinition: PageRenderingDefinition
) : Parcelable, Serializable {
    /**
     * Prints list sizes rather than contents, so logging a page stays short however many teasers
     * or grid entries it holds.
     */
    override fun toString() = "Page(teasers.size=${teasers?.size}, grid.size=${grid?.size}, compositeProductionId=$compositeProductionId)"
}
