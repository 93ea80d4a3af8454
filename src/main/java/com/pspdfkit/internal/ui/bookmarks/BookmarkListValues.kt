package com.pspdfkit.internal.ui.bookmarks

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.internal.utilities.pxToSp

/**
 * All values are computed once at construction, so a density or configuration change needs a new
 * instance.
 */
@Suppress("IncorrectContextUsage")
internal class BookmarkListValues(context: Context, density: Density) {
  /**
   * Dimension resources come back in pixels, so each one is converted to Dp with the given
   * density.
   */
  val pageImageHeight: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_height).pxToDp(density).dp
  val pageImageWidth: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_page_image_width).pxToDp(density).dp
  val bottomBarHeight: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_height).pxToDp(density).dp
  val bottomBarElevation: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_bottom_bar_elevation).pxToDp(density).dp
  val itemHorizontalPadding: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_item_horizontal_padding).pxToDp(density).dp
  val itemVerticalPadding: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_item_vertical_padding).pxToDp(density).dp
  val itemMinHeight: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_item_min_height).pxToDp(density).dp
  val itemElevation: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_item_elevation).pxToDp(density).dp
  val itemSmallPadding: Dp = context.resources.getDimension(R.dimen.pspdf__bookmark_item_small_padding).pxToDp(density).dp
  /**
   * Font sizes go through pxToSp instead, so the result is a TextUnit that Compose text accepts.
   */
  val itemTitleFontSize: TextUnit = context.resources.getDimension(R.dimen.pspdf__bookmark_item_title_font_size).pxToSp(density)
  val itemSubTitleFontSize: TextUnit = context.resources.getDimension(R.dimen.pspdf__bookmark_item_subtitle_font_size).pxToSp(density)
  // The height of the bookmark list item.
  val bookmarkItemHeight = pageImageHeight + itemVerticalPadding + itemVerticalPadding
}
