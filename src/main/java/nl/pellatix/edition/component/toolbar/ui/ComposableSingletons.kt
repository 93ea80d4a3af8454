package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import nl.pellatix.ui.icon.dpg

/**
 * Holds composable lambdas as mutable vars; reassigning one changes every place that uses it.
 */
internal object ComposableSingletons {
    // Renders the toolbar's title content
    var titleContent: @Composable (ToolbarViewData.Content) -> Unit = { state ->
        when (state) {
            is ToolbarViewData.Content.Title -> ToolbarTitle(state.text)
            is ToolbarViewData.Content.Image -> ToolbarImage(state.drawable)
            // None and any other content type leave the title area empty.
            ToolbarViewData.Content.None -> {}
            else -> {}
        }
    }

    // Sample toolbar with a close button, the large logo and article actions
    var sampleToolbar: @Composable () -> Unit = {
        Toolbar(
            viewData =
                ToolbarViewData(
                    toolbarNavigation = ToolbarViewData.ToolbarNavigation.Close,
                    content =
                        ToolbarViewData.Content.Image(
                            Icons.dpg.logo.logoLargeDrawable,
                        ),
                    actions =
                        ToolbarViewData.Actions.Icons(
                            actions =
                                listOf(
                                    ToolbarViewData.ToolbarAction.TextToSpeech,
                                    ToolbarViewData.ToolbarAction.Bookmark,
                                    ToolbarViewData.ToolbarAction.Share,
                                ),
                        ),
                ),
        )
    }
}
