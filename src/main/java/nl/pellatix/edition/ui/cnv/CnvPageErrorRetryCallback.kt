package nl.pellatix.edition.ui.cnv

/**
 * Told when the user asks to load a page again after an error.
 */
interface CnvPageErrorRetryCallback {
    fun onRetryClicked()
}
