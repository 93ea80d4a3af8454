package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.QuestionViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke

/**
 * Composable for rendering question elements in articles.
 * Links in the question's HtmlText content are passed to [onLinkClicked].
 */
@Composable
fun ArticleQuestionContent(
    question: QuestionViewData,
    onLinkClicked: (String) -> Unit,
) {
    // The style is picked per screen size from the app theme, so the same question renders with
    // different typography on phones and tablets.
    HtmlText(
        text = question.html,
        style = question.style.get(AppTheme.size),
        linkTextColor = question.linkTextColor(),
        onLinkClicked = { url -> onLinkClicked(url) },
    )
    // Keeps a fixed 4 dp gap below every question, so consecutive body elements never touch.
    QuestionBottomSpacer()
}

/**
 * Split out so the question's trailing gap can change in one place without touching the text
 * rendering.
 */
@Composable
private fun QuestionBottomSpacer() {
    Spacer(Modifier.height(4.dp))
}
