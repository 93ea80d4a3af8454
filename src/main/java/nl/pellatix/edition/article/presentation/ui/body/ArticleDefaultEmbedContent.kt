package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.EmbedViewData
import nl.pellatix.edition.embed.webview.ui.EmbedWebView
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Shows a generic embed in a web view, stretched to full width and followed by a size-dependent
 * bottom gap.
 */
@Composable
fun ArticleDefaultEmbedContent(
    embed: EmbedViewData.DefaultEmbedViewData,
    onLinkClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EmbedWebView(
            content = embed.content,
            onLinkClick = onLinkClick,
        )

        // Spacer lives inside the column so the gap follows the web view's measured height rather
        // than overlapping it.
        ArticleDefaultEmbedContentBottomSpacer(size = AppTheme.size)
    }
}

@Composable
private fun ArticleDefaultEmbedContentBottomSpacer(size: WindowWidthSizeClass) {
    // Uses the same large/other height rule as the answer spacer; change both together to keep
    // body spacing consistent.
    Spacer(
        modifier = Modifier.height(
            height = if (size.isLarge()) Spacing.x500 else Spacing.x400,
        ),
    )
}
