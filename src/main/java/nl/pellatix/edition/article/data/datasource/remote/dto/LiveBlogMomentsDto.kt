/*
 * The moments of one live blog in a response, with a flag telling whether more moments exist.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveBlogMomentsDto(
    val liveBlogId: String,
    val hasMoreMoments: Boolean,
    val moments: List<LiveBlogMomentDto>,
)
