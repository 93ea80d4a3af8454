package nl.garnolin.mcdpg.amalia.overlay.ui.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Interface that defines the visual style of the Amalia overlay presentation.
 *
 * Implementations determine how the overlay is presented visually,
 * such as modal, fullscreen, or bottom sheet.
 *
 * This interface is [Parcelable].
 */
sealed interface AmaliaOverlayStyle : Parcelable {
  /**
   * Represents a modal overlay style.
   */
  @Parcelize object Modal : AmaliaOverlayStyle

  /**
   * Represents a fullscreen overlay style.
   */
  @Parcelize object Fullscreen : AmaliaOverlayStyle

  /**
   * Represents a bottom sheet overlay style.
   *
   * @param isDraggable Whether the bottom sheet can be dragged by the user.
   */
  @Parcelize data class BottomSheet(val isDraggable: Boolean) : AmaliaOverlayStyle
}
