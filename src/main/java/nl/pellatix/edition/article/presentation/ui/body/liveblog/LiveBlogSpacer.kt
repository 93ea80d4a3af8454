package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.LiveBlogViewData

@Composable
fun LiveBlogSpacer(viewData: LiveBlogViewData.LiveBlogSpacerViewData) {
    // The height comes straight from the view data; the width stays unset, so it takes no
    // horizontal space.
    Spacer(modifier = Modifier.height(viewData.size))
}
