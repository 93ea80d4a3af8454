/*
 * Only the amount; the domain model adds the live blog id and time.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveBlogNewMomentsCountDTO(
    val amount: Int,
)
