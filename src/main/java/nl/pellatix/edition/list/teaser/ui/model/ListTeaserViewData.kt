package nl.pellatix.edition.list.teaser.ui.model

import androidx.compose.runtime.Immutable
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Marked immutable so Compose can skip recomposing a list teaser whose fields compare equal.
 */
@Immutable
data class ListTeaserViewData(
    val title: ViewDataString?,
    val items: List<ListTeaserItemViewData>,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val style: Style,
) {

    enum class Style {
        Thumbnail,
        Numbered,
        Timeline,
    }
}
