package nl.pellatix.edition.list.teaser.ui.model

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.list.teaser.ui.model.extensions.toViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem

/**
 * The brand comes from injection and is passed to every item mapping, so output depends on the
 * configured brand.
 */
class ListTeaserItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {

    /**
     * Maps one-to-one by delegating to the list extension; an empty list gives an empty list.
     */
    fun toViewData(items: List<ListTeaserItem>): List<ListTeaserItemViewData> = items.toViewData(brand)
}
