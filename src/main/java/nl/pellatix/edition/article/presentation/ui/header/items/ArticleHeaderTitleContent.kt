package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderTitleViewData
import nl.pellatix.edition.ui.components.modifier.screenElementHorizontalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun ArticleHeaderTitleContent(
    title: HeaderTitleViewData,
    alignment: HeaderItemHorizontalAlignment
) {
    val resources = resources()
    val screenSize = AppTheme.size
    // The resolved width serves both as the outer box's max width and as the full-screen width
    // passed to the horizontal padding helper, so both use the same value.
    val containerWidth = title.containerWidth.get(screenSize)

    // The outer box is capped at the container width and aligns the narrower column inside it, so
    // a title narrower than its container is placed left, centred or right as the alignment
    // requires.
    Box(
        modifier = Modifier
            .widthIn(max = containerWidth)
            .fillMaxWidth(),
        contentAlignment = alignment.toContentAlignment()
    ) {
        // When maxWidth is below the container width the column stays narrower than the box, which
        // lets the box alignment take effect.
        Column(
            modifier = Modifier
                .widthIn(max = title.maxWidth.get(screenSize))
                .fillMaxWidth()
                .padding(
                    screenElementHorizontalPadding(
                        maxWidth = containerWidth.value.toInt()
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = alignment.toHorizontalAlignment(),
        ) {
            Text(
                text = title.text(resources),
                color = title.foregroundColor(),
                textAlign = title.textAlign,
                style = title.textStyle.get(screenSize)
                    .copy(hyphens = Hyphens.Auto),
            )

            // The spacer and the short fixed-width divider appear only together, so the gap above
            // the divider is never left on its own.
            if (title.bottomDivider) {
                Spacer(Modifier.height(Spacing.x250))
                HorizontalDivider(
                    modifier = Modifier.width(75.dp),
                    thickness = 1.dp,
                    color = AppTheme.colors.foregroundPrimary
                )
            }

            // Bottom spacing is always added, with or without a divider.
            Spacer(
                Modifier.height(
                    title.bottomSpacing.get(
                        AppTheme.size
                    )
                )
            )

        }
    }
}
