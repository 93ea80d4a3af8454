package nl.pellatix.edition.overview.presentation.blocks.listitem

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.presentation.blocks.elements.DateFooterViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * View data for one overview content item. Null intro, label, subLabel, date or image means that
 * part is left out; premiumLabel and tapAction are always present.
 */
data class OverviewContentItemViewData(
    val uuid: String,
    val title: StyleableViewDataString,
    val intro: StyleableViewDataString?,
    val premiumLabel: PremiumLabelViewData,
    val label: StyleableViewDataString?,
    val subLabel: StyleableViewDataString?,
    val date: DateFooterViewData?,
    val image: Image?,
    val tapAction: OverviewPageTapAction,
) {
    /**
     * Image reference passed to the image mapper's output; contentDescription serves
     * accessibility.
     */
    data class Image(
        val imageId: String,
        val seoSlug: String,
        val contentDescription: String,
    )
}
