package nl.pellatix.edition.feature.edition.coachmark.model

import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.stringValueOf
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Describes which coach mark, if any, is on screen. Hidden means no anchor shows a popup.
 */
sealed class EditionCoachMarkViewData {

    data object Hidden : EditionCoachMarkViewData()

    /**
     * Each subtype fixes its EditionCoachMarkType. That type is what EditionCoachMark matches
     * against the anchor.
     */
    sealed class Shown(val coachMarkType: EditionCoachMarkType) : EditionCoachMarkViewData() {

        abstract val message: ViewDataString

        /**
         * The message defaults to this coach mark's description string but can be overridden.
         */
        data class Toggle(
            override val message: ViewDataString = stringValueOf(R.string.EditionLandingPage_coachmark_toggle_description),
        ) : Shown(EditionCoachMarkType.Toggle)

        data class Archive(
            override val message: ViewDataString = stringValueOf(R.string.EditionLandingPage_coachmark_archive_description),
        ) : Shown(EditionCoachMarkType.Archive)
    }
}
