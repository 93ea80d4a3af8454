package nl.pellatix.edition.ui.components.image

/**
 * How the user may interact with an image: [StaticImage] or [ZoomableImage].
 */
sealed class ImageInteraction
