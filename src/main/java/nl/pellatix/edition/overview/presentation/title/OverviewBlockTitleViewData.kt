package nl.pellatix.edition.overview.presentation.title

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Configurable view data for an overview block title.
 *
 * @param title The optional title to show.
 * @param divider The divider to show.
 */
data class OverviewBlockTitleViewData(
    val title: StyleableViewDataString?,
    val divider: Divider
) {
    /**
     * Possible [Divider] configurations.
     */
    sealed class Divider {
        /**
         * Show a divider above the title.
         *
         * @param thickness The divider's thickness.
         * @param width The divider's width.
         */
        data class Above(val thickness: Dp, val width: Width) : Divider() {
            /**
             * Horizontal extent of the divider drawn above the title: the whole available width or
             * a fixed length.
             */
            sealed class Width {
                data object FullWidth : Width()
                data class Fixed(val width: Dp) : Width()
            }
        }

        /**
         * Show a divider below the title.
         *
         * @param thickness The divider's thickness.
         */
        data class Below(val thickness: Dp) : Divider()

        /**
         * No divider is drawn; the title, if any, stands alone.
         */
        data object None : Divider()
    }
}
