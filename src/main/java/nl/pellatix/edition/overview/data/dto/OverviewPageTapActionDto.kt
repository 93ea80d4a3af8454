/*
 * Models an overview page's tap actions as a sealed hierarchy for kotlinx.serialization, where the
 * JSON field "actionType" selects the subclass by its serial name, and each subclass carries only
 * that action's fields.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("actionType")
sealed class OverviewPageTapActionDto {

    @Serializable
    @SerialName("ARTICLE")
    data class Article(
        val shortId: String,
    ) : OverviewPageTapActionDto()

    @Serializable
    @SerialName("KIJKVERDER")
    data class KijkVerder(
        val url: String,
    ) : OverviewPageTapActionDto()

    @Serializable
    @SerialName("OVERVIEW_PAGE")
    data class Overview(
        val urlPath: String,
        val title: String,
    ) : OverviewPageTapActionDto()

    @Serializable
    @SerialName("URL")
    data class Url(
        val url: String,
    ) : OverviewPageTapActionDto()

    @Serializable
    data object UnknownDto : OverviewPageTapActionDto()
}
