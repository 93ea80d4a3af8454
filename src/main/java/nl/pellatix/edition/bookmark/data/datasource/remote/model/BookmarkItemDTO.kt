package nl.pellatix.edition.bookmark.data.datasource.remote.model

import androidx.annotation.Keep

import java.time.ZonedDateTime

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BookmarkItemDTO(
    val contentId: String,
    @Contextual val changedOn: ZonedDateTime,
    val bookmarked: Boolean
)
