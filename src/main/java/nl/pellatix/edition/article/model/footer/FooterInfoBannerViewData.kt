/*
 * Pairs the footer banner's styleable message with its background colour; neither value is
 * nullable.
 */
package nl.pellatix.edition.article.model.footer

import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

data class FooterInfoBannerViewData(
    val message: StyleableViewDataString,
    val backgroundColor: ViewDataColor,
)
