package nl.pellatix.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided value recomposes the whole provided subtree, not only
 * readers.
 */
val LocalIsShimmer = staticCompositionLocalOf { false }

@Composable
fun WithShimmer(content: @Composable () -> Unit) {
    // Everything inside reads true, so composables can render placeholders instead of content.
    CompositionLocalProvider(LocalIsShimmer provides true) {
        content()
    }
}

object ShimmerConfig {
    /**
     * True inside [WithShimmer], where composables draw placeholders instead of content.
     */
    @Composable
    fun isShimmer(): Boolean = LocalIsShimmer.current
}
