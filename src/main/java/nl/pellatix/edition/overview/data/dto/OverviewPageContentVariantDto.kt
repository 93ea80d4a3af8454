/*
 * Models overview-page content blocks as a sealed hierarchy that kotlinx.serialization decodes by
 * each JSON object's "blockType" value.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@JsonClassDiscriminator("blockType")
@Serializable
sealed class OverviewPageContentVariantDto {
    /**
     * A "blockType" of "ARTICLE" decodes here, keeping only shortId.
     */
    @Serializable
    @SerialName("ARTICLE")
    data class Article(
        val shortId: String
    ): OverviewPageContentVariantDto()

    @Serializable
    @SerialName("KIJKVERDER")
    data class KijkVerder(
        val kijkverderId: String,
        val url: String
    ): OverviewPageContentVariantDto()

    @Serializable
    data object UnknownDto: OverviewPageContentVariantDto()
}
