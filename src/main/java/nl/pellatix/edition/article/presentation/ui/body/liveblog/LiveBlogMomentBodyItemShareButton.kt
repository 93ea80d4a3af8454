package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.modifier.clickableIconWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.icon.social_share_R

/**
 * The view data is passed back through onClick, so the caller knows which moment to share.
 */
@Composable
fun LiveBlogMomentShareButton(
    viewData: LiveBlogViewData.LiveBlogMomentShareButtonViewData,
    onClick: (LiveBlogViewData.LiveBlogMomentShareButtonViewData) -> Unit,
) {
    // The row is right-aligned, so the button sits at the end of the content width rather than
    // stretching across it.
    Row(
        modifier = Modifier.restrictedContentWidth(false),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed square box makes the tap target larger than the icon itself, and the bounce is
        // applied to the whole box.
        Box(
            modifier = Modifier
                .size(Spacing.x600)
                .clickableIconWithBounce { onClick(viewData) },
            contentAlignment = Alignment.Center,
        ) {
            // The content description is null, so the icon carries no spoken label of its own.
            Icon(
                painter = painterResource(id = Icons.social_share_R),
                contentDescription = null,
                tint = viewData.color(),
            )
        }
    }
}
