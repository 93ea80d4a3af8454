/*
 * Resolves the title from resources, then switches on the view data's state inside a full-width
 * Column that centres its child and pads the bottom. Shown draws a Row capped at contentMaxWidth
 * for AppTheme.size, with a border and rounded shape taken from the view data; its click returns
 * the title and the state's ids through the callback. Loading puts an indicator in place of that
 * Row, so there is no click target until the state is Shown again.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData.LiveBlogLoadOldMomentsButtonState
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * The button that loads older live blog moments. While Loading it shows a progress indicator and
 * takes no clicks; when Shown a click passes the title, the live blog id and the oldest moment's
 * date-time.
 */
@Composable
internal fun LiveBlockMoreButtonContent(
    viewData: LiveBlogViewData.LiveBlogLoadOldMomentsButtonViewData,
    onLoadOldMomentsButtonClick: (String, String?, String) -> Unit,
) {
    // Resolved once, outside the when, so the label on screen and the title passed to the click
    // callback are the same string.
    val title = viewData.title(resources())
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing.x400),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Binding the state to a local val lets the Shown branch smart cast and read liveBlogId
        // and oldestMomentDateTime.
        when (val state = viewData.state) {
            LiveBlogLoadOldMomentsButtonState.Loading -> CircularProgressIndicator(
                modifier = Modifier.size(Size.x300),
                color = AppTheme.colors.textPrimary,
            )
            is LiveBlogLoadOldMomentsButtonState.Shown -> Row(
                modifier = Modifier
                    .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
                    .border(
                        width = 1.dp,
                        color = viewData.borderColor(),
                        shape = RoundedCornerShape(size = viewData.cornerRadius),
                    )
                    .clickableWithBounce {
                        // Arguments follow the callback's order: title, the nullable liveBlogId,
                        // then oldestMomentDateTime. Because padding comes after
                        // clickableWithBounce in the modifier chain, the border and touch area
                        // include the inner padding.
                        onLoadOldMomentsButtonClick(title, state.liveBlogId, state.oldestMomentDateTime)
                    }
                    .padding(horizontal = Spacing.x200, vertical = Spacing.x150),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // maxLines 1 with Ellipsis cuts a long title at the row's max width; the style is
                // picked from titleTextStyle by AppTheme.size.
                Text(
                    text = title,
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = viewData.titleTextStyle[AppTheme.size],
                )
            }
        }
    }
}
