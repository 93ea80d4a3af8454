package nl.pellatix.data.datamodel

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
@JsonClass(generateAdapter = true)
data class Edition(
        @Json(name = "_id") val id: String,
        val sections: List<Section>?,
        val compositeProductions: List<CompositeProduction>?,
        val issueDate: Long
) : Parcelable, Serializable {

    /**
     * Indexes productions by _id; duplicate ids keep the last entry in the list.
     */
    private val resolvedCompositeProductions: MutableMap<String, CompositeProduction> = mutableMapOf()

    init {
        // A null list leaves the map empty.
        compositeProductions?.forEach {
            resolvedCompositeProductions[it._id] = it
        }
    }
}
