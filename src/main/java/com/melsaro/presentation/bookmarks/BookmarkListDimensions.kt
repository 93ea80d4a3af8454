package com.melsaro.presentation.bookmarks

import android.content.Context
import androidx.compose.ui.unit.Density
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.S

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
    val pageImageHeight = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_height), density)
    val pageImageWidth = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_width), density)
    val bottomBarHeight = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_height), density)
    val bottomBarElevation = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_elevation), density)
    val itemHorizontalPadding = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_horizontal_padding), density)
    val itemVerticalPadding = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_vertical_padding), density)
    val itemMinHeight = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_min_height), density)
    val itemElevation = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_elevation), density)
    val itemSmallPadding = S.b(context.resources.getDimension(R.dimen.pspdf__bookmark_item_small_padding), density)
    /**
     * Font sizes go through S.c instead of S.b, since they feed text sizes rather than layout
     * dimensions.
     */
    val itemTitleFontSize = S.c(context.resources.getDimension(R.dimen.pspdf__bookmark_item_title_font_size), density)
    val itemSubtitleFontSize = S.c(context.resources.getDimension(R.dimen.pspdf__bookmark_item_subtitle_font_size), density)

    // Page image height with vertical padding above and below it.
    val itemTotalHeight = pageImageHeight + itemVerticalPadding + itemVerticalPadding
}
