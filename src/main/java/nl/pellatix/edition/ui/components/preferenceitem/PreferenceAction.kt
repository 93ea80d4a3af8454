package nl.pellatix.edition.ui.components.preferenceitem

sealed class PreferenceAction {
    /**
     * A preference shown without an action of its own.
     */
    data object Preference : PreferenceAction()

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
