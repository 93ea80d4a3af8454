package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The articles and pages of one classic newspaper.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataBundle(
    @Json(name = "id")
    val id: Int,
    @Json(name = "pubName")
    val pubName: String,
    @Json(name = "pubDate")
    val publicationDate: Long,
    @Json(name = "pages")
    val pages: List<ArticleDataPage>
) : Parcelable
