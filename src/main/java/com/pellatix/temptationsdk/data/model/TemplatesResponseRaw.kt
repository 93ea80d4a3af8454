package com.pellatix.temptationsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Mappable
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parsed by TemplatesResponseRawJsonAdapter; Parcelable so it can pass through a Bundle or Intent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
class TemplatesResponseRaw(
    val reduced: Boolean,
    val tracking: Tracking,
    val templates: Array<Template>,
    val auth: String
) : Mappable<TemplatesResponseRaw>, Parcelable {
    /**
     * Always true, so mapToResult never takes the Failure branch.
     */
    override fun isValid(): Boolean {
        return true
    }

    override fun mapToResult(): Result<TemplatesResponseRaw> {

        return if (isValid()) {
            // Returns a new instance holding the same field references; the templates array is
            // shared, not copied.
            Success(
                TemplatesResponseRaw(
                    reduced,
                    tracking,
                    templates,
                    auth
                )
            )
        } else {
            Failure(
                Exception("no such case")
            )
        }
    }

    override fun toString(): String {
        // Shows only the tracking id, the template count and the first template, or null when the
        // array is empty.
        return "reduced = $reduced, \n" +
                "tracking = ${tracking.id}\n" +
                " templates.size ${templates.size}\n" +
                " FIRST TEMPLATE CONTENT:\n ${templates.firstOrNull()}\n" +
                " auth: $auth"
    }
}
