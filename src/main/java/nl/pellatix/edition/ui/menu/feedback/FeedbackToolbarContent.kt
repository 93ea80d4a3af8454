package nl.pellatix.edition.ui.menu.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the chosen toolbar content can be passed in saved state and read back by
 * FeedbackViewModel.
 */
sealed class FeedbackToolbarContent : Parcelable {
    @Parcelize
    data object Logo : FeedbackToolbarContent()

    @Parcelize
    data class Title(val text: String) : FeedbackToolbarContent()
}
