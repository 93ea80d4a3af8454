package nl.pellatix.edition.feed.ui.view.teasers.listteaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData

@Composable
fun ListTeaserItemViewImage(
    item: ListTeaserItemViewData,
    modifier: Modifier = Modifier,
    isRound: Boolean = false,
    withLogoErrorResource: Boolean = false
) {
    // Fully qualified because this wrapper has the same simple name, so an unqualified call would
    // resolve to itself and recurse. Only title and image are taken from item.
    nl.pellatix.edition.list.teaser.ui.content.ListTeaserItemViewImage(
        title = item.title,
        imageViewData = item.image,
        modifier = modifier,
        isRound = isRound,
        withLogoErrorResource = withLogoErrorResource
    )
}
