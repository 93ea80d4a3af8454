package nl.pellatix.edition.domain.data.classic.paper.domain.model

import android.net.Uri

/**
 * A classic paper stored on the device; date is the publication date as an ISO-8601 string.
 */
data class ClassicPaper(
    val id: String,
    val date: String,
    val coverUri: Uri,
)
