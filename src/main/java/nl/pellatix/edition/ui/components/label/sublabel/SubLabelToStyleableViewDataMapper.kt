package nl.pellatix.edition.ui.components.label.sublabel

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Lets callers that receive the brand by injection map a sub-label without passing the brand on
 * each call.
 */
class SubLabelToStyleableViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * Always uses the brand's default sub-label colour, because no colour is passed.
     */
    fun invoke(subLabel: String): StyleableViewDataString = brand.toSubLabelStyleableViewDataString(subLabel)
}
