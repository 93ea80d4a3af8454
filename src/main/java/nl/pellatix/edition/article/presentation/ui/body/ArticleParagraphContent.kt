package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.ParagraphViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Renders one paragraph as HTML text followed by a bottom gap; link taps are passed on as the link
 * string to onLinkClicked.
 */
@Composable
fun ArticleParagraphContent(paragraph: ParagraphViewData, onLinkClicked: (String) -> Unit) {
    Column {
        // The text style is picked per current AppTheme.size, so the same paragraph reflows with
        // the screen size class.
        HtmlText(
            text = paragraph.html,
            modifier = Modifier.fillMaxWidth(),
            style = paragraph.style[AppTheme.size],
            linkTextColor = paragraph.linkTextColor(),
            onLinkClicked = { onLinkClicked(it) },
        )
        ParagraphBottomSpacer()
    }
}

/**
 * The gap is X400 on large screens and X300 otherwise, giving wider layouts more room between
 * paragraphs.
 */
@Composable
private fun ParagraphBottomSpacer() {
    Spacer(
        modifier = Modifier.height(
            if (AppTheme.size.isLarge()) Spacing.x400 else Spacing.x300
        )
    )
}
