package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import nl.pellatix.edition.article.model.body.HighlightMomentViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun LiveBlogHighlightsContent(
    viewData: LiveBlogViewData.LiveBlogHighlightsViewData,
    onMomentClick: (String) -> Unit,
) {
    // IntrinsicSize.Min sizes the Row to the tallest child's minimum intrinsic height, so the side
    // bar and the text column end up the same height.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(bottom = Spacing.x200),
        verticalAlignment = Alignment.Top,
    ) {
        // The bar gets its height from fillMaxHeight, which only resolves because the Row measures
        // at IntrinsicSize.Min; without that the Row's max height is unbounded and the bar would
        // not match the column's height.
        Spacer(
            modifier = Modifier
                .padding(vertical = Spacing.x100)
                .width(Spacing.x0125)
                .fillMaxHeight()
                .background(viewData.borderColor()),
        )
        Column(
            modifier = Modifier
                .padding(Spacing.x100)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = viewData.title(),
                style = viewData.titleStyle.get(AppTheme.size),
            )
            // Each moment is padded on top, including the first, which keeps it apart from the
            // title.
            viewData.highlightMoments.forEach { moment ->
                HighlightMoment(
                    modifier = Modifier
                        .padding(top = Spacing.x200),
                    viewData = moment,
                    onMomentClick = onMomentClick,
                )
            }
        }
    }
}

@Composable
private fun HighlightMoment(
    modifier: Modifier,
    viewData: HighlightMomentViewData,
    onMomentClick: (String) -> Unit,
) {
    // Time, divider and title share one Text so they wrap as a single paragraph, each part keeping
    // its own span style.
    Text(
        text = buildAnnotatedString {
            withStyle(viewData.dateTime.style.get(AppTheme.size).toSpanStyle()) {
                append(viewData.dateTime.text())
            }
            withStyle(viewData.dateTimeDivider.style.get(AppTheme.size).toSpanStyle()) {
                append(viewData.dateTimeDivider.text())
            }
            // A moment without a title still renders its time and divider and stays clickable.
            viewData.title?.let { title ->
                withStyle(title.style.get(AppTheme.size).toSpanStyle()) {
                    append(title.text())
                }
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .clickableWithBounce(onClick = { onMomentClick(viewData.momentId) }),
    )
}
