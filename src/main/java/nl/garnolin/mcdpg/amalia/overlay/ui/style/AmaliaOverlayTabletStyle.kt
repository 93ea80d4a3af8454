package nl.garnolin.mcdpg.amalia.overlay.ui.style

/**
 * Defines the visual style of the Amalia overlay when presented on tablet devices.
 *
 * - AmaliaOverlayTabletStyle.Modal: Displays the overlay as a modal.
 * - AmaliaOverlayTabletStyle.Fullscreen: Displays the overlay filling the available screen space.
 */
public enum class AmaliaOverlayTabletStyle {
  /**
   * Modal presentation style.
   */
  Modal,

  /**
   * Fullscreen presentation style.
   */
  Fullscreen,
}
