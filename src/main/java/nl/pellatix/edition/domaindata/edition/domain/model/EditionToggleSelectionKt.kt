@file:JvmName("EditionToggleSelectionKt")

package nl.pellatix.edition.domaindata.edition.domain.model

import nl.pellatix.edition.navigation.model.EditionInitialToggleState

/**
 * Every state other than Classic, including any added later, maps to Digital, never to
 * DigitalOnly.
 */
fun EditionInitialToggleState.mapToEditionToggleSelection(): EditionToggleSelection {
    return if (this == EditionInitialToggleState.Classic) {
        EditionToggleSelection.Classic
    } else {
        EditionToggleSelection.Digital
    }
}
