package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One newspaper page with the articles on it; width and height are in page units.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataPage(
    @Json(name = "fileName")
    val fileName: String,
    @Json(name = "articles")
    val articles: List<ArticleDataArticle>,
    @Json(name = "id")
    val id: Long,
    @Json(name = "nr")
    val nr: Int,
    @Json(name = "section")
    val section: String,
    @Json(name = "width")
    val width: Float,
    @Json(name = "height")
    val height: Float
) : Parcelable
