package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * Wraps PremiumLabelViewData so it can be placed as a HeaderItemContentViewData in a header.
 */
data class HeaderPremiumLabelViewData(
    val premiumLabelViewData: PremiumLabelViewData,
) : HeaderItemContentViewData()
