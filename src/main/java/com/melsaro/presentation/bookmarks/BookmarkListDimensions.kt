package com.melsaro.presentation.bookmarks

import android.content.Context
import androidx.compose.ui.unit.Density
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.ComposeUnits

/**
 * All values are read once at construction; a new instance is needed after a density or
 * configuration change.
 */
class BookmarkListDimensions(
    context: Context,
    density: Density,
) {
    /**
     * Resources give pixel values; S.b converts them with the given density for Compose layout.
     */
    val pageImageHeight = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_height), density)
    val pageImageWidth = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_width), density)
    val bottomBarHeight = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_height), density)
    val bottomBarElevation = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_elevation), density)
    val itemHorizontalPadding = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_horizontal_padding), density)
    val itemVerticalPadding = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_vertical_padding), density)
    val itemMinHeight = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_min_height), density)
    val itemElevation = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_elevation), density)
    val itemSmallPadding = ComposeUnits.pxToDp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_small_padding), density)
    /**
     * Font sizes go through S.c instead of S.b, since they feed text sizes rather than layout
     * dimensions.
     */
    val itemTitleFontSize = ComposeUnits.pxToSp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_title_font_size), density)
    val itemSubtitleFontSize = ComposeUnits.pxToSp(context.resources.getDimension(R.dimen.pspdf__bookmark_item_subtitle_font_size), density)

    // Page image height with vertical padding above and below it.
    val itemTotalHeight = pageImageHeight + itemVerticalPadding + itemVerticalPadding
}
