package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * An image of an article with its caption and credit.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataAsset(
    @Json(name = "caption")
    val caption: String,
    @Json(name = "credit")
    val credit: String,
    @Json(name = "fileName")
    val fileName: String
) : Parcelable
