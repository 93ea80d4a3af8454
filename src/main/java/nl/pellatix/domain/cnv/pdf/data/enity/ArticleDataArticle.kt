package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field is non-null with no default, so the generated adapter requires all ten keys, and
 * nested lists and objects need their own adapters and Parcelable support.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataArticle(
    @Json(name = "id")
    val id: Long,
    @Json(name = "title")
    val title: String,
    @Json(name = "topTitle")
    val topTitle: String,
    @Json(name = "location")
    val location: String,
    @Json(name = "author")
    val author: String,
    @Json(name = "intro")
    val intro: String,
    @Json(name = "assets")
    val assets: List<ArticleDataAsset>,
    @Json(name = "body")
    val body: ArticleDataBodyWrapper,
    @Json(name = "boxes")
    val boxes: List<ArticleDataBox>,
    @Json(name = "ads")
    val ads: List<ArticleDataAd>
) : Parcelable
