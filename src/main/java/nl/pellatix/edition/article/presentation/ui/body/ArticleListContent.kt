package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.ListViewData
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleListContent(
    list: ListViewData,
    onLinkClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Widest number prefix measured so far; only grows, so all ordered numbers share one width
        var orderedNumberWidth by remember { mutableStateOf(0.dp) }
        // Only widens, never narrows, so a late wider number such as "10." (vs "9.") makes earlier
        // items take the same width and the text columns stay aligned; without the check each
        // layout could reset it and recompose in a loop.
        val updateOrderedNumberWidth: (Dp) -> Unit = { if (it > orderedNumberWidth) orderedNumberWidth = it }

        list.content.forEachIndexed { index, content ->
            ArticleListItem(index, content, list.type, orderedNumberWidth, updateOrderedNumberWidth, onLinkClick)
            Spacer(Modifier.height(list.verticalSpacing))
        }

        // Extra space below the list, larger on large screens, separates it from the content that
        // follows.
        Spacer(Modifier.height(if (AppTheme.size.isLarge()) Spacing.x250 else Spacing.x150))
    }
}

@Composable
private fun ArticleOrderedListNumberPrefix(
    modifier: Modifier,
    index: Int,
    style: ResponsiveTextStyle,
    tint: Color,
    onWidthCalculated: (Dp) -> Unit
) {
    val density = LocalDensity.current
    Text(
        text = "${index + 1}.",
        modifier = modifier,
        style = style.get(AppTheme.size).copy(color = tint),
        textAlign = TextAlign.End,
        onTextLayout = { result ->
            onWidthCalculated(with (density) { result.size.width.toDp() })
        }
    )
}

@Composable
private fun ArticleListItem(
    index: Int,
    content: ListViewData.Content,
    type: ListViewData.Type,
    orderedNumberWidth: Dp,
    onWidthCalculated: (Dp) -> Unit,
    onLinkClicked: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Depending on item type, show bullet or number with the right color
        val prefixColor = content.prefixColor()
        when (type) {
            is ListViewData.Type.Unordered -> Text(
                text = type.icon,
                modifier = Modifier
                    .conditional(type.icon == "■") {
                        // The square bullet is placed by a fixed top padding instead of by
                        // baseline, so it sits near the first text line rather than on its
                        // baseline.
                        padding(top = Spacing.x050)
                    }
                    .conditional(type.icon != "■") {
                        // Other bullet glyphs align by first baseline with the HTML text, which
                        // also uses alignBy(FirstBaseline) in this Row.
                        alignBy(FirstBaseline)
                    },
                color = prefixColor,
                style = type.style.get(AppTheme.size)
            )
            is ListViewData.Type.Ordered -> ArticleOrderedListNumberPrefix(
                modifier = Modifier
                    .alignBy(FirstBaseline)
                    .conditional(orderedNumberWidth > 0.dp) {
                        // Before any width is measured (0.dp) the number takes its natural size;
                        // once it is known, every number is forced to the shared widest width so
                        // right-aligned digits line up.
                        width(orderedNumberWidth)
                    },
                index = index,
                style = type.style,
                tint = prefixColor,
                onWidthCalculated = onWidthCalculated
            )
            else -> Unit
        }
        HtmlText(
            text = content.html,
            modifier = Modifier
                .fillMaxWidth()
                .alignBy(FirstBaseline),
            style = content.style.get(AppTheme.size),
            color = content.linkTextColor(),
            onLinkClicked = { onLinkClicked(it) }
        )
    }
}
