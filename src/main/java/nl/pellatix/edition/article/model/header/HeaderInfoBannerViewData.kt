package nl.pellatix.edition.article.model.header

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * A coloured banner in the header, for instance naming the brand an article comes from; its icon
 * opens the article's information.
 */
data class HeaderInfoBannerViewData(
    val label: StyleableViewDataString?,
    val subLabel: StyleableViewDataString?,
    val backgroundColor: ViewDataColor,
    val bottomSpacing: ResponsiveSpacing,
    val clickableIcon: ClickableIcon?,
    val imageUrl: String?,
) : HeaderItemContentViewData() {

    data class ClickableIcon(
        val informationViewData: InformationViewData,
        @DrawableRes val resource: Int,
        @StringRes val contentDescription: Int,
    )
}
