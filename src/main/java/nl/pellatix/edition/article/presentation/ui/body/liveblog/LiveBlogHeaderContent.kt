package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * Renders a row with a coloured dot followed by the block title, both vertically centred.
 */
@Composable
fun LiveBlogHeaderContent(viewData: LiveBlogViewData.LiveBlogHeaderViewData) {
    Row(
        Modifier.padding(bottom = Spacing.x200),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Box has no content, so its size comes entirely from the given circle size and the
        // background draws it as a filled dot.
        Box(
            modifier = Modifier
                .padding(end = Spacing.x100)
                .size(viewData.liveBlogBlockTitleCircleSize)
                .background(viewData.liveBlogBlockTitleCircleColor(), CircleShape)
        )
        Text(
            text = viewData.liveBlogBlockTitle(resources()),
            modifier = Modifier.align(Alignment.CenterVertically),
            color = AppTheme.colors.textPrimary,
            style = viewData.liveBlogBlockTitleStyle.get(AppTheme.size)
        )
    }
}
