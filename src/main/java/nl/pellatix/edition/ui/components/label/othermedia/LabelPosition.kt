package nl.pellatix.edition.ui.components.label.othermedia

/**
 * This sealed type has two objects. A when over it needs no else branch, and adding a case forces
 * every exhaustive when to be updated.
 */
sealed class LabelPosition {
    data object First : LabelPosition()
    data object Second : LabelPosition()
}
