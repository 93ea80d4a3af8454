package be.pellatix.advertising.banner.base.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Device identifiers that should be automatically added to every Xandr SDK request.
 */
@Generated
@Serializable
@Parcelize
data class XandrAutomaticallyAddedDeviceIds(
    /** Automatically add the Android Advertising ID (AAID) to Xandr requests. */
    val aaid: Boolean = true,
    /** Automatically add iOS Identifier For Advertising (IDFA) to Xandr requests. */
    val idfa: Boolean = true,
    /** Automatically add iOS Identifier For Vendor (IDFV) to Xandr requests. */
    val idfv: Boolean = true
) : Parcelable
