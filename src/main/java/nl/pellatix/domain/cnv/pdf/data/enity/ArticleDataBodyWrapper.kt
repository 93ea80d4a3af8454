package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The body parts of an article.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDataBodyWrapper(
    @Json(name = "element")
    val element: List<ArticleDataElement>
) : Parcelable
