package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun LiveBlogMomentCloseButton(
    viewData: LiveBlogViewData.LiveBlogMomentCloseButtonViewData,
    onClick: () -> Unit,
) {
    val resources = resources()
    // The title is resolved from resources, so it follows the current locale and configuration.
    val title = viewData.title(resources)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing.x400),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row is centred inside a full-width column and capped at the theme's content width
        // for the current screen size, so long titles cannot make it wider than the article text.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
                .border(
                    width = 1.dp,
                    color = viewData.style.borderColor(),
                    shape = RoundedCornerShape(
                        size = viewData.style.cornerRadius,
                    ),
                )
                .clickableWithBounce(onClick = onClick)
                .padding(
                    horizontal = Spacing.x200,
                    vertical = Spacing.x150,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is limited to one line and ends with an ellipsis when it is too long, so
            // the button keeps a fixed height.
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = viewData.style.textStyle[AppTheme.size],
            )
        }
    }
}
