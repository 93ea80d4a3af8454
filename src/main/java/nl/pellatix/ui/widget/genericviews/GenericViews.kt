package nl.pellatix.ui.widget.genericviews

import androidx.compose.runtime.Composable

/**
 * The shimmering placeholders screens show while their content loads.
 */
object GenericViews {
    @Composable
    fun LoadingState() = LoadingStateRandom()

    @Composable
    fun LoadingStateArticle() = LoadingStateArticle0()
}
