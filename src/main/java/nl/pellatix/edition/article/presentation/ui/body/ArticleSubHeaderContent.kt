package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.SubHeaderViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.resources

/**
 * Composable for rendering sub header elements in articles.
 * Links in the sub header's HtmlText content are passed to [onLinkClicked].
 */
@Composable
fun ArticleSubHeaderContent(
    subHeader: SubHeaderViewData,
    onLinkClicked: (String) -> Unit,
) {
    // Unlike the question text, the sub header's HTML is built from resources at composition time,
    // so it needs the current resources.
    HtmlText(
        text = subHeader.html(resources()),
        style = subHeader.style.get(AppTheme.size),
        linkTextColor = subHeader.linkTextColor(),
        onLinkClicked = { url -> onLinkClicked(url) },
    )
    // Matches the 4 dp gap used after questions, so spacing between body elements stays
    // consistent.
    Spacer(Modifier.height(4.dp))
}
