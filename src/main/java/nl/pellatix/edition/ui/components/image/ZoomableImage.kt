package nl.pellatix.edition.ui.components.image

/**
 * @property zoomSnapBack When the user finishes interacting with the
 * content the zoom state will snap back to 1x (the default). Defaults to false.
 * @property zoomAnimateSnapBack Only applicable when [zoomSnapBack] is true. When
 * true this enables animated snap back instead of instant. Defaults to true.
 */
data class ZoomableImage(
    val zoomSnapBack: Boolean = false,
    val zoomAnimateSnapBack: Boolean = true,
) : ImageInteraction()
