package nl.pellatix.edition.ui.components.preferenceitem

internal sealed class PreferenceAction {
    /**
     * Every clickable action exposes onClick.
     */
    sealed class ClickableAction : PreferenceAction() {
        abstract val onClick: () -> Unit
    }

    data class Radio(
        val selected: Boolean,
        override val onClick: () -> Unit
    ) : ClickableAction()
}
