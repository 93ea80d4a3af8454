package nl.garnolin.mcdpg.amalia.overlay.ui.style

import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Factory responsible for resolving the appropriate [AmaliaOverlayStyle]
 * based on device characteristics.
 *
 * @property hardwareInfo Provides hardware-related information such as tablet detection.
 */
public class AmaliaOverlayStyleFactory(
  private val hardwareInfo: HardwareInfo,
) {
  /**
   * Resolves the appropriate [AmaliaOverlayStyle] for the current device.
   *
   * Behavior:
   * - On tablets, the provided [AmaliaOverlayTabletStyle] takes precedence.
   * - On phones, a [AmaliaOverlayStyle.BottomSheet] is always returned.
   *
   * @param tabletStyle The preferred style for tablet devices.
   * @param isBottomSheetDraggable Whether the bottom sheet on phones should be draggable.
   * @return The resolved [AmaliaOverlayStyle].
   */
  public fun getTabletAwareStyle(
    tabletStyle: AmaliaOverlayTabletStyle,
    isBottomSheetDraggable: Boolean,
  ): AmaliaOverlayStyle =
    if (hardwareInfo.isTabletSize) {
      // The when has no else branch, so adding a value to AmaliaOverlayTabletStyle stops this from
      // compiling until it is mapped here.
      when (tabletStyle) {
        AmaliaOverlayTabletStyle.Modal -> AmaliaOverlayStyle.Modal
        AmaliaOverlayTabletStyle.Fullscreen -> AmaliaOverlayStyle.Fullscreen
      }
    } else {
      // Phones ignore tabletStyle entirely; only the draggable flag reaches the resulting style.
      AmaliaOverlayStyle.BottomSheet(isBottomSheetDraggable)
    }
}
