package nl.pellatix.edition.article.model.body

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Closed family of live-blog body rows; being sealed, a `when` over them must handle every subtype
 * listed here, and adding one breaks such exhaustive matches until they are updated.
 */
sealed class LiveBlogViewData : BodyViewData() {

    data class LiveBlogDividerViewData(
        override val blockId: String,
        val color: ViewDataColor,
        private val hasNext: Boolean,
    ) : LiveBlogViewData()

    data class LiveBlogHeaderViewData(
        override val blockId: String,
        private val hasMoreMoments: Boolean,
        val liveBlogBlockTitle: ViewDataString,
        val liveBlogBlockTitleStyle: ResponsiveTextStyle,
        val liveBlogBlockTitleCircleSize: Dp,
        val liveBlogBlockTitleCircleColor: ViewDataColor
    ) : LiveBlogViewData()

    data class LiveBlogHighlightsViewData(
        override val blockId: String,
        val title: ViewDataString,
        val titleStyle: ResponsiveTextStyle,
        val borderColor: ViewDataColor,
        val highlightMoments: List<HighlightMomentViewData>
    ) : LiveBlogViewData()

    /**
     * Loading carries no data, so the id and oldest moment timestamp are only available while the
     * button is Shown.
     */
    sealed class LiveBlogLoadOldMomentsButtonState {
        data object Loading : LiveBlogLoadOldMomentsButtonState()
        data class Shown(
            val liveBlogId: String,
            val oldestMomentDateTime: String
        ) : LiveBlogLoadOldMomentsButtonState()
    }

    /**
     * The button's behaviour depends on state; the styling fields apply in both states.
     */
    data class LiveBlogLoadOldMomentsButtonViewData(
        override val blockId: String,
        val state: LiveBlogLoadOldMomentsButtonState,
        val borderColor: ViewDataColor,
        val cornerRadius: Dp,
        val title: ViewDataString,
        val titleTextStyle: ResponsiveTextStyle
    ) : LiveBlogViewData()

    /**
     * Wraps any body block so it renders inside a moment; isLast marks the final block of that
     * moment.
     */
    data class LiveBlogMomentBodyItemViewData(
        override val blockId: String,
        val isLast: Boolean,
        val dashedLineColor: ViewDataColor,
        val item: BodyViewData
    ) : LiveBlogViewData()

    data class LiveBlogMomentCloseButtonViewData(
        override val blockId: String,
        val title: ViewDataString,
        val style: Style
    ) : LiveBlogViewData() {
        data class Style(
            val borderColor: ViewDataColor,
            val cornerRadius: Dp,
            val textStyle: ResponsiveTextStyle
        )
    }

    /**
     * title is nullable, so a moment may render with only its date-time text.
     */
    data class LiveBlogMomentHeaderViewData(
        override val blockId: String,
        val dateTimeText: ViewDataString,
        val dateTimeTextStyle: ResponsiveTextStyle,
        val markerShape: Shape,
        val title: ViewDataString?,
        val titleTextStyle: ResponsiveTextStyle,
        private val bottomDividerColor: ViewDataColor,
        val dashedLineColor: ViewDataColor,
        val hasNext: Boolean
    ) : LiveBlogViewData()

    /**
     * momentId identifies which moment is shared, separate from blockId used for the row itself.
     */
    data class LiveBlogMomentShareButtonViewData(
        override val blockId: String,
        val momentId: String,
        val color: ViewDataColor
    ) : LiveBlogViewData()

    /**
     * Height of a plain gap in a live blog; not a row of its own, so exhaustive matches over the
     * rows stay as they are.
     */
    data class LiveBlogSpacerViewData(val size: Dp)
}
