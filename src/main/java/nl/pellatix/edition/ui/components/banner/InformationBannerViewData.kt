package nl.pellatix.edition.ui.components.banner

import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * A message shown in a coloured box, see [InformationBanner].
 */
data class InformationBannerViewData(
    val message: ViewDataString,
    val messageBoxColor: ViewDataColor,
    val notificationTextColor: ViewDataColor,
)
