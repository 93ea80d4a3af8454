package nl.pellatix.edition.ui.components.toggle

/**
 * Which of the two options of a [Toggle] is selected.
 */
enum class ToggleSelection {
    First,
    Second,
}
