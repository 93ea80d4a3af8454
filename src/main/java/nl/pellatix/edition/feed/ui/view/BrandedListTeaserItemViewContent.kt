package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.content.ListTeaserItemViewContentDefault
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData

/**
 * Passes every argument unchanged to the default list teaser content, so calls through this
 * function render exactly like ListTeaserItemViewContentDefault.
 */
@Composable
fun BrandedListTeaserItemViewContent(
    item: ListTeaserItemViewData,
    modifier: Modifier,
    isNumbered: Boolean = false,
    isUrgent: Boolean = false,
) {
    ListTeaserItemViewContentDefault(
        item = item,
        modifier = modifier,
        isNumbered = isNumbered,
        isUrgent = isUrgent,
    )
}
