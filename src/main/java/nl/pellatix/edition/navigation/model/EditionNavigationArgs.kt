package nl.pellatix.edition.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; defaults to Classic when no toggle state is given.
 */
@Parcelize
class EditionNavigationArgs(
    val id: String?,
    val initialToggleState: EditionInitialToggleState = EditionInitialToggleState.Classic
) : Parcelable
