package nl.pellatix.edition.domaindata.legacy.edition.domain.model

/**
 * Either one coach mark is shown, with its type, or none is.
 */
sealed class EditionCoachMarkState {
    data class Shown(
        val coachMarkType: EditionCoachMarkType,
    ) : EditionCoachMarkState()

    data object Hidden : EditionCoachMarkState()
}
