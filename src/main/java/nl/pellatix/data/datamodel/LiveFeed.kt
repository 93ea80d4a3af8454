package nl.pellatix.data.datamodel

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Moshi uses the generated LiveFeedJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class LiveFeed(
  val data: @RawValue List<Any>,
  val updatedAt: String? = null,
) : Parcelable, Serializable
