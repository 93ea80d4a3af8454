package nl.pellatix.edition.domaindata.edition.domain.model

/**
 * Hidden shows no coach mark; Shown carries which coach mark type to display.
 */
sealed class EditionCoachMarkState {
    data object Hidden : EditionCoachMarkState()
    data class Shown(val coachMarkType: EditionCoachMarkType) : EditionCoachMarkState()
}
