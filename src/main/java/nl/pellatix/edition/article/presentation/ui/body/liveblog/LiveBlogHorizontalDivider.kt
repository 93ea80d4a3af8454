package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Draws the thin rule between live blog moments, with less space above it than below so it sits
 * closer to the moment it ends.
 */
@Composable
fun LiveBlogHorizontalDivider(viewData: LiveBlogViewData.LiveBlogDividerViewData) {
    // Brings the Spacing steps x200 and x400 into scope for the padding below.
    with(Spacing) {
        HorizontalDivider(
            modifier = Modifier
                .padding(top = x200, bottom = x400)
                .height(1.dp),
            color = viewData.color(),
        )
    }
}
