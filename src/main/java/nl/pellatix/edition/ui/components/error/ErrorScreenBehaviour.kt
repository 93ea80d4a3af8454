package nl.pellatix.edition.ui.components.error

/**
 * Selects which parts ErrorScreen draws; None leaves only the background.
 */
enum class ErrorScreenBehaviour {
    Full, //image + snackbar
    Snackbar, //only shows snackbar
    Image, //only shows image,
    None,
}
