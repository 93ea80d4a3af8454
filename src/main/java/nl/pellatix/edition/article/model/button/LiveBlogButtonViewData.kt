package nl.pellatix.edition.article.model.button

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The button that loads a live blog's newer moments, with how many there are.
 */
data class LiveBlogButtonViewData(
    val momentsCount: MomentsCountViewData,
    val isLoading: Boolean,
    val backgroundColor: ViewDataColor,
    val cornerRadius: Dp,
    val title: ViewDataString,
    val titleTextStyle: ResponsiveTextStyle,
    val titleColor: ViewDataColor,
)
