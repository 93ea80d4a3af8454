package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The actions to run, in order, once an auth gate allows playback.
 */
@Parcelize
data class AmaliaAuthActionQueue(
    val queue: List<AmaliaAuthAction>,
) : Parcelable
