package nl.pellatix.edition.feature.legacy.edition.coachmark

import nl.pellatix.edition.feature.legacy.edition.R
import nl.pellatix.edition.feature.legacy.edition.stringValueOf
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * View data for the bottom navigation coach mark: either Hidden or Shown with the texts the popup
 * needs.
 */
sealed class EditionBottomNavigationCoachMarkViewData {
    data object Hidden : EditionBottomNavigationCoachMarkViewData()

    /**
     * Every text has a default resource, so Shown() alone is a complete coach mark.
     */
    data class Shown(
        val message: ViewDataString =
            stringValueOf(
                R.string.BottomNavigation_coachmark_Edition_description,
            ),
        val dismissIconContentDescription: ViewDataString =
            stringValueOf(
                R.string.Coachmark_close_icon_contentDescription,
            ),
        val onCoachmarkDismissedFeedback: ViewDataString =
            stringValueOf(
                R.string.Coachmark_close_icon_onDismissedDescription,
            ),
    ) : EditionBottomNavigationCoachMarkViewData()
}
