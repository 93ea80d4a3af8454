package nl.pellatix.edition.ui.components.load

/**
 * Sealed so a when over the state must cover both Idle and Loading.
 */
sealed class LoadMoreState {
    data object Idle : LoadMoreState()
    data object Loading : LoadMoreState()
}
