package nl.garnolin.mcdpg.amalia.video.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both timestamps are epoch milliseconds; nothing here checks that the end is after the start.
 */
@Serializable
@Parcelize
data class AmaliaVideoLiveEvent(
    val startDateTimestampMs: Long,
    val endDateTimestampMs: Long
) : Parcelable
