package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.article.model.header.HeaderSubLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
fun ArticleHeaderSubLabelContent(
    modifier: Modifier = Modifier,
    viewData: HeaderSubLabelViewData
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = viewData.text.text.invoke(resources()),
            // Falls back to the theme's primary foreground color when no color is given
            color = viewData.text.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
            style = viewData.text.style.get(AppTheme.size),
        )
        // The spacer keeps a fixed Spacing.x100 gap under the sublabel, matching the premium label
        // item so stacked header items space evenly.
        Spacer(modifier = Modifier.height(Spacing.x100))
    }
}
