package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.list.teaser.ui.timeline.TimelineDot
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * Draws one moment of the live blog: a timeline marker on the left, with the time and an optional
 * title stacked to its right.
 */
@Composable
internal fun LiveBlockMomentHeaderContent(
    viewData: LiveBlogViewData.LiveBlogMomentHeaderViewData,
) = Row(
    modifier = Modifier.height(IntrinsicSize.Min),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // Whether the dashed line is drawn is driven by hasNext, so the last moment ends the timeline.
    TimelineDot(
        modifier = Modifier.padding(end = Spacing.x150),
        dashedLineColor = viewData.dashedLineColor(),
        pointColor = AppTheme.colors.textPrimary,
        pointBackground = AppTheme.colors.backgroundPrimary,
        pointShape = viewData.markerShape,
        hasNext = viewData.hasNext,
        readHistoryState = null,
    )
    Column(
        modifier = Modifier.padding(start = Spacing.x050),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = viewData.dateTimeText(resources()),
            color = AppTheme.colors.textPrimary,
            style = viewData.dateTimeTextStyle.get(size = AppTheme.size),
        )
        // With no title, only the time and the bottom spacer are laid out, and the title's top
        // padding is skipped.
        viewData.title?.let {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.x100),
                text = it(resources()),
                color = AppTheme.colors.textPrimary,
                style = viewData.titleTextStyle.get(size = AppTheme.size),
            )
        }
        // This trailing gap is part of the row's measured height, so the marker column also spans
        // the space before the next moment.
        Spacer(modifier = Modifier.height(Spacing.x200))
    }
}
