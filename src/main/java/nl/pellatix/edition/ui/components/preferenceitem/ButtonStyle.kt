package nl.pellatix.edition.ui.components.preferenceitem

/**
 * Sealed so a `when` over button styles must cover both Primary and Secondary.
 */
sealed class ButtonStyle {
    data object Primary : ButtonStyle()
    data object Secondary : ButtonStyle()
}
