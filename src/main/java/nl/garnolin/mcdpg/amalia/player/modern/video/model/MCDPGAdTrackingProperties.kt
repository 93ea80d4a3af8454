package nl.garnolin.mcdpg.amalia.player.modern.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ad tracking properties.
 *
 * @param advertisingId Advertising ID of the user
 * @param cxsenseSeg Cxsense segments of the user
 * @param cxsenseSegM Cxsense matched segments
 * @param dmpId ID of the DMP profile
 */
@Parcelize
data class MCDPGAdTrackingProperties(
    val advertisingId: String?,
    val cxsenseSeg: String?,
    val cxsenseSegM: String?,
    val dmpId: String?,
) : Parcelable
