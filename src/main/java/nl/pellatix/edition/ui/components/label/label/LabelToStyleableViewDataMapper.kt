package nl.pellatix.edition.ui.components.label.label

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * The brand is injected once, so every label mapped by one instance gets that brand's casing and
 * style.
 */
class LabelToStyleableViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    operator fun invoke(label: String): StyleableViewDataString {
        return brand.toLabelStyleableViewDataString(label)
    }
}
