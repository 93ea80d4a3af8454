package nl.pellatix.edition.feature.edition.edition.model

import nl.pellatix.edition.feature.edition.coachmark.model.EditionCoachMarkViewData
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.toggle.PiluleToggleViewData
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Sealed, so a `when` over the header is exhaustive with only the Local and Live variants.
 */
sealed class EditionHeaderViewData {
    /**
     * `classicPaperId` is private, so only this class's own members can read it, though it still
     * takes part in equals, hashCode and copy.
     */
    data class Local(
        val title: StyleableViewDataString,
        val subtitle: StyleableViewDataString,
        val buttonText: StyleableViewDataString,
        private val classicPaperId: String,
    ) : EditionHeaderViewData()

    /**
     * `toggleViewData` may be null, in which case there is no toggle to show; the coach mark is
     * always present.
     */
    data class Live(
        val datePickerButtonText: ViewDataString,
        val datePickerButtonTextStyle: ResponsiveTextStyle,
        val toggleViewData: PiluleToggleViewData?,
        val coachMarkViewData: EditionCoachMarkViewData,
    ) : EditionHeaderViewData()
}
