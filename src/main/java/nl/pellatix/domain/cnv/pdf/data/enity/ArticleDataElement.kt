package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One part of an article body; the type tells how the text is shown.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataElement(
    @Json(name = "text")
    val text: String,
    @Json(name = "type")
    val type: String
) : Parcelable
