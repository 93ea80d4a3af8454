package nl.pellatix.edition.feature.legacy.edition.coachmark

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.feature.legacy.edition.R
import nl.pellatix.edition.feature.legacy.edition.stringValueOf
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * View data for edition landing page coach marks; each Shown subtype fixes its own
 * EditionCoachMarkType.
 */
sealed class EditionCoachMarkViewData {
    data object Hidden : EditionCoachMarkViewData()

    /**
     * The type is set by the subclass, so a Toggle always carries EditionCoachMarkType.Toggle and
     * an Archive always carries Archive.
     */
    sealed class Shown(val coachMarkType: EditionCoachMarkType) : EditionCoachMarkViewData() {
        abstract val message: ViewDataString
        /**
         * The dismiss texts live in the base class, are the same for every subtype, and are not
         * part of the data class equality.
         */
        val dismissIconContentDescription: ViewDataString =
            stringValueOf(
                R.string.Coachmark_close_icon_contentDescription,
            )
        val onCoachmarkDismissedFeedback: ViewDataString =
            stringValueOf(
                R.string.Coachmark_close_icon_onDismissedDescription,
            )

        data class Toggle(
            override val message: ViewDataString =
                stringValueOf(
                    R.string.EditionLandingPage_coachmark_toggle_description,
                ),
        ) : Shown(EditionCoachMarkType.Toggle)

        data class Archive(
            override val message: ViewDataString =
                stringValueOf(
                    R.string.EditionLandingPage_coachmark_archive_description,
                ),
        ) : Shown(EditionCoachMarkType.Archive)
    }
}
