package nl.pellatix.data.datamodel

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * teaser and balcony are kept in Moshi's generic form (maps, lists, strings, numbers).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TopBar(
    val height: TopBarHeight,
    val customTitle: TopBarCustomTitle?,
    val teaser: @RawValue Any?,
    val balcony: @RawValue Any?,
) : Parcelable, Serializable
