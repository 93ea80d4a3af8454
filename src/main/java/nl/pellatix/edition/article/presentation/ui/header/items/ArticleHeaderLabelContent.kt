package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import nl.pellatix.edition.article.model.header.HeaderLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun ArticleHeaderLabelContent(
    modifier: Modifier = Modifier,
    viewData: HeaderLabelViewData
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val dotSize = viewData.liveblogDotSize
        val dotColor = viewData.liveblogDotColor
        // The liveblog dot is drawn only when both size and colour are set; if either is null the
        // label shows text alone with no dot padding.
        if (dotSize != null && dotColor != null) {
            val paddingTop = viewData.liveblogDotPaddingTop
            val paddingBottom = viewData.liveblogDotPaddingBottom
            // Padding comes before size, so the padding lies outside the circle and is not filled
            // by the clipped background.
            Box(
                modifier = Modifier
                    .padding(top = paddingTop, bottom = paddingBottom, end = viewData.liveblogDotPaddingEnd)
                    .size(dotSize)
                    .clip(CircleShape)
                    .background(dotColor())
                    .align(Alignment.CenterVertically)
            )
        }
        // The text and the dot are both centred vertically in the row, which overrides the row's
        // top alignment for these two children.
        Text(
            text = viewData.text.text(resources()),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = viewData.foregroundColor(),
            style = viewData.text.style[AppTheme.size]
        )
    }
    // A fixed x100 spacing always follows the label, whether or not the dot is shown.
    Spacer(modifier = Modifier.height(Spacing.x100))
}
