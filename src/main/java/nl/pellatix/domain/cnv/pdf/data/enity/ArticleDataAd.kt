package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * An advertisement on a page.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataAd(
    @Json(name = "fileName")
    val fileName: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "width")
    val width: Float,
    @Json(name = "height")
    val height: Float
) : Parcelable
