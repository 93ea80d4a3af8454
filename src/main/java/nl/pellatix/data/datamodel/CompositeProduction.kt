/*
 * A composite production with an id, a title and optional colours that Moshi reads through the
 * ArgbColor adapter. It can be parcelled and serialized.
 */
package nl.pellatix.data.datamodel

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CompositeProduction(
    val _id: String,
    val title: String,
    @ArgbColor val backgroundColor: Int?,
    @ArgbColor val textColor: Int?,
) : Parcelable, Serializable
