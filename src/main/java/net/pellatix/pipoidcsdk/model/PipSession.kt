package net.pellatix.pipoidcsdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A login session of the user on the identity server, shared between apps.
 */
@Parcelize
data class PipSession(
    val sessionId: String,
    val email: String,
) : Parcelable
