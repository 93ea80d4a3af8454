package nl.pellatix.edition.ui.components.load

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Marked immutable so Compose can skip recomposing when an equal instance is passed again.
 */
@Immutable
data class LoadMoreButtonViewData(
    val state: LoadMoreState,
    val buttonLabel: ViewDataString,
    val buttonStyle: TextStyle,
    val showChevron: Boolean,
    val borderStyle: BorderStyle,
) {
    enum class BorderStyle {
        Border, Rounded, None
    }
}
