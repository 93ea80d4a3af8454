package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.body.AnswerViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Renders an answer's HTML body followed by a fixed bottom gap, with text style picked per current
 * screen size.
 */
@Composable
fun ArticleAnswerContent(
    answer: AnswerViewData,
    onLinkClick: (String) -> Unit,
) {
    HtmlText(
        text = answer.html,
        style = answer.style.get(AppTheme.size),
        linkTextColor = answer.linkTextColor(),
        onLinkClicked = { onLinkClick(it) },
    )

    // Gap sits after the text so consecutive answers stay separated; it is taller on large
    // screens.
    AnswerBottomSpacer(size = AppTheme.size)
}

@Composable
private fun AnswerBottomSpacer(size: WindowWidthSizeClass) {
    // Height is x500 on large screens and x400 otherwise, matching the embed spacer.
    Spacer(
        modifier = Modifier.height(
            if (size.isLarge()) Spacing.x500 else Spacing.x400,
        ),
    )
}
