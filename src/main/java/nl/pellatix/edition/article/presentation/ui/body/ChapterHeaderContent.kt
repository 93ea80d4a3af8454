package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.article.model.body.ChapterHeaderBottomDivider
import nl.pellatix.edition.article.model.body.ChapterHeaderViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.resources

/**
 * Renders a chapter heading from HTML inside a full-width box that is aligned by
 * chapterHeader.alignment.
 */
@Composable
fun ChapterHeaderContent(chapterHeader: ChapterHeaderViewData, onLinkClick: (link: String) -> Unit) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = chapterHeader.alignment) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = when (chapterHeader.alignment) {
                Alignment.Center -> Alignment.CenterHorizontally
                else -> Alignment.Start
            }
        ) {
            // Top, bottom and divider spacings are resolved against the current AppTheme.size, so
            // the gaps change with screen size.
            Spacer(modifier = Modifier.height(chapterHeader.topSpacing.get(AppTheme.size)))
            HtmlText(
                text = chapterHeader.html(resources()),
                style = chapterHeader.style.get(AppTheme.size),
                linkTextColor = chapterHeader.linkTextColor(),
                onLinkClicked = { onLinkClick(it) },
                textAlign = when (chapterHeader.alignment) {
                    Alignment.Center -> TextAlign.Center
                    Alignment.Start -> TextAlign.Start
                    else -> TextAlign.Start
                }
            )
            Spacer(modifier = Modifier.height(chapterHeader.bottomSpacing.get(AppTheme.size)))
            // Smart cast of divider to ChapterHeaderBottomDivider.Divider gives access to width,
            // thickness and spacing; any other divider value draws nothing and adds no trailing
            // space.
            if (chapterHeader.divider is ChapterHeaderBottomDivider.Divider) {
                HorizontalDivider(
                    modifier = Modifier.width(chapterHeader.divider.width),
                    thickness = chapterHeader.divider.thickness,
                    color = AppTheme.colors.foregroundPrimary
                )
                Spacer(modifier = Modifier.height(chapterHeader.divider.spacing.get(AppTheme.size)))
            }
        }
    }
}
