package nl.pellatix.data.datamodel

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The navigation title defaults to the title.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Section(
    val title: String,
    val navigationTitle: String? = title,
    val pages: List<Page>?,
    @ArgbColor val color: Int,
    val topBar: TopBar?,
) : Parcelable, Serializable
