package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel

/**
 * A WebView whose instance is kept in a view model keyed by the session id, so it survives
 * recomposition. Each url is only loaded once; the layout params follow the fixed or
 * wrapping constraints of the surrounding box.
 */

@Composable
fun SimpleStateWebView(
    sessionId: String,
    url: String,
    onCreate: (WebView) -> Unit,
    onUpdate: (WebView) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SimpleStateWebViewViewModel = koinViewModel(
        key = sessionId,
        scope = AmaliaKoinScopeProvider.get()
    )
) {
    // Reruns only when url changes, and loadUrl itself ignores a url it has already seen.
    LaunchedEffect(url) { viewModel.loadUrl(url) }

    BoxWithConstraints(modifier = modifier) {
        // The apply block binds only to the new WebView, so a WebView reused from the view model
        // skips this setup and onCreate.
        AndroidView(
            factory = {
                viewModel.webView ?: WebView(it)
                    .apply {
                        // Stored so later compositions reuse this instance and the view model can
                        // destroy it.
                        viewModel.webView = this
                        clipToOutline = true
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        // Read from the constraints once, at creation. A fixed dimension fills the
                        // parent and an open one wraps content.
                        layoutParams = ViewGroup.LayoutParams(
                            constraints.hasFixedWidth.getLayoutParam(),
                            constraints.hasFixedHeight.getLayoutParam()
                        )
                        onCreate(this)
                    }
            },
            update = { webView ->
                viewModel.webView = webView
                viewModel.loadUrl(url)
                onUpdate(webView)
            }
        )
    }
}

private fun Boolean.getLayoutParam(): Int {
    return if (this) {
        ViewGroup.LayoutParams.MATCH_PARENT
    } else {
        ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
