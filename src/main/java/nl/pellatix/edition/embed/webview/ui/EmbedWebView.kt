package nl.pellatix.edition.embed.webview.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Shows the html of an embed in a web view as wide as the screen and as high as its content.
 * Links in the embed go to [onLinkClick].
 */
@Composable
fun EmbedWebView(
    content: String,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EmbedWebViewViewModel = hiltViewModel(),
) {
    val backgroundColor = "#%06X".format(AppTheme.colors.backgroundPrimary.toArgb() and 0xFFFFFF)
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            lateinit var webView: android.webkit.WebView
            webView = viewModel.getWebView(
                context = context,
                html = content,
                baseUrl = viewModel.extractBaseUrlFromHtml(content),
                backgroundColor = backgroundColor,
                onHeightChanged = { webView.post { webView.requestLayout() } },
                onHyperLinkClicked = onLinkClick,
            )
            // A cached web view may still sit in the layout it was shown in before.
            (webView.parent as? android.view.ViewGroup)?.removeView(webView)
            webView
        },
    )
}
