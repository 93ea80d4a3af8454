package nl.pellatix.data.datamodel

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * An edition in the archive, with where its zip and assets are fetched from and stored.
 */
@JsonClass(generateAdapter = true)
data class EditionArchiveItem(
    val id: String,
    val title: String?,
    val url: String,
    val assetBundleUrl: String,
    val publicationTime: Date,
    val storagePath: String,
    val issueDate: Date,
    val titleOverride: String? = null,
)
