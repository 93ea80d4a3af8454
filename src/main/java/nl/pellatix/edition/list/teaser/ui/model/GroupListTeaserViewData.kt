package nl.pellatix.edition.list.teaser.ui.model

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Subtitle is private, so only code inside this class can read it; callers see the title, divider
 * choice and items.
 */
data class GroupListTeaserViewData(
    val title: StyleableViewDataString,
    private val subtitle: StyleableViewDataString?,
    val titleDivider: TitleDivider,
    val items: List<ListTeaserItemViewData>,
) {
    sealed class TitleDivider() {
        data object Above : TitleDivider()
        data object Below : TitleDivider()
        data object Around : TitleDivider()
        data object None : TitleDivider()
    }
}
