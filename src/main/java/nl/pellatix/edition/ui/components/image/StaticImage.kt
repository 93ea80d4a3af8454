package nl.pellatix.edition.ui.components.image

/**
 * An image the user does not interact with.
 */
data object StaticImage : ImageInteraction()
