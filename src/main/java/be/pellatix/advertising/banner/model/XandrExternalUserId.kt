package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The first party cookie or external id,
 * stored by the app for cross device access
 *
 * @property userIdSource - This is the name of the external ID service.
 * @property preferredUserId - User Id list to be stored at the corresponding userIdSource per device
 */

@Generated
@Serializable
@Parcelize
class XandrExternalUserId(
    val userIdSource: String,
    val preferredUserId: List<String>
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XandrExternalUserId) return false

        if (userIdSource != other.userIdSource) return false
        if (preferredUserId != other.preferredUserId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userIdSource.hashCode()
        result = 31 * result + preferredUserId.hashCode()
        return result
    }

    override fun toString(): String {
        return "XandrExternalUserId(userIdSource=$userIdSource, preferredUserId=$preferredUserId)"
    }
}
