package nl.pellatix.edition.push.ui.box

/**
 * Hidden is returned when the box has no categories left to offer.
 */
sealed class PushBoxState {
    data object Hidden : PushBoxState()
    /**
     * Shown always carries at least one item.
     */
    data class Shown(val data: PushBoxViewData) : PushBoxState()
}
