package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a tracking event can be passed across Android process or component boundaries.
 */
@Parcelize
data class MCDPGTrackingEvent(
    val name: String,
    private val type: String,
    private val origin: String,
    val parameters: Map<String, String>
) : Parcelable
