package nl.pellatix.edition.bookmark.data.datasource.remote.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Serves as both request and response body for bookmark sync; kept from code shrinking.
 */
@Serializable
@Keep
data class BookmarkListDTO(
    val bookmarkEvents: List<BookmarkItemDTO>
)
