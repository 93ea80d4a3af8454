package nl.pellatix.edition.ui.components.image

/**
 * Passed to the view model factory to choose which url scheme the image is built from.
 */
public enum class AkamaiImageSource {
    Article,
    ClassicPaper,
}
