/*
 * Each position is a parcelable singleton carrying the name the service uses. fromName matches
 * that name without regard to case, so "POPUP" gives Popup, and any other name, "noPosition"
 * included, gives NoPosition.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the host shows a pay wall; an unknown name is [NoPosition].
 */
sealed class Position(val name: String) : Parcelable {
    @Parcelize
    data object Popup : Position("popup")

    @Parcelize
    data object Toast : Position("toast")

    @Parcelize
    data object Overlay : Position("overlay")

    @Parcelize
    data object FullScreen : Position("fullScreen")

    @Parcelize
    data object NoPosition : Position("noPosition")

    companion object {
        fun fromName(name: String): Position =
            listOf(Popup, Toast, Overlay, FullScreen).firstOrNull { it.name.equals(name, ignoreCase = true) } ?: NoPosition
    }
}
