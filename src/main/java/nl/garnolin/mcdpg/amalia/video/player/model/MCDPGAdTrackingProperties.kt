package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds properties related to advertisement tracking.
 *
 * @param cxsenseSeg CXSense segment data for non-members
 * @param cxsenseSegM CXSense segment data in case of active subscription
 * @param dmoi dmoi tracking value
 * @param dmpId DMP identifier
 * @param advertisingId Advertising Id associated with the current user
 */
@Parcelize
data class MCDPGAdTrackingProperties(
    val advertisingId: String?,
    val cxsenseSeg: String?,
    val cxsenseSegM: String?,
    val dmpId: String?,
    val dmoi: String?
) : Parcelable
