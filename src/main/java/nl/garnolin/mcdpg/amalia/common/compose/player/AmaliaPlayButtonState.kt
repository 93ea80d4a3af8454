package nl.garnolin.mcdpg.amalia.common.compose.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a saved button state survives process death and configuration changes.
 */
sealed interface AmaliaPlayButtonState : Parcelable {

    @Parcelize
    data object Idle : AmaliaPlayButtonState

    @Parcelize
    data class Playing(private val canPause: Boolean = true) : AmaliaPlayButtonState

    @Parcelize
    data object Loading : AmaliaPlayButtonState

    @Parcelize
    data object Replay : AmaliaPlayButtonState
}
