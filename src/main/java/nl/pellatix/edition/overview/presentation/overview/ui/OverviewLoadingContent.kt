package nl.pellatix.edition.overview.presentation.overview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.modifier.screenElementHorizontalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OverviewLoadingContent() {
    // TopCenter centres the column horizontally once its children stop growing at contentMaxWidth
    // on wide screens.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The shimmer is applied before verticalScroll, so it covers the column's visible bounds
        // rather than the full scrolled content height.
        Column(
            modifier = Modifier
                .loadingShimmer(backgroundColor = AppTheme.colors.backgroundPrimary)
                .verticalScroll(rememberScrollState())
                .padding(vertical = Spacing.x200),
            verticalArrangement = Arrangement.spacedBy(Spacing.x200)
        ) {

            BlockContent(fraction = 0.3f)

            Row(
                modifier = Modifier
                    .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
                    .padding(screenElementHorizontalPadding()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
                verticalAlignment = Alignment.Top,
            ) {
                RowContent(width = 100.dp)
                RowContent()
                RowContent(width = 110.dp)
                RowContent()
                RowContent(width = 70.dp)
                RowContent()
                RowContent(width = 90.dp)
            }

            BlockContent(height = 214.dp)
            BlockContent(height = 54.dp)
            BlockContent(height = 214.dp)

            ListBlock()
            ListBlock()
            ListBlock()
            ListBlock()
        }
    }
}

/**
 * Placeholder for a list item: two short label bars above a 70% wide text block, with a 78dp
 * thumbnail placeholder.
 */
@Composable
private fun ListBlock() {
    // SpaceBetween pushes the thumbnail to the trailing edge whatever the width of the text
    // column.
    Row(
        modifier = Modifier
            .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
            .fillMaxWidth()
            .padding(screenElementHorizontalPadding()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size]),
            verticalArrangement = Arrangement.spacedBy(Spacing.x100)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.x100),
                verticalAlignment = Alignment.Top
            ) {
                RowContent(width = 40.dp)
                RowContent(width = 60.dp)
            }

            // The width fraction is taken from the column's width, not the whole row.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .height(50.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = AppTheme.colors.loadingPrimary)
            )
        }

        Box(
            modifier = Modifier
                .size(78.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(color = AppTheme.colors.loadingPrimary)
        )
    }
}

/**
 * Placeholder bar. Modifier order matters: widthIn caps the width first, so fillMaxWidth(fraction)
 * takes its share of the capped width. With a 600dp cap on a wider screen, fraction 0.3f gives
 * 180dp. Padding comes before clip and background, so the padding area is left uncoloured and the
 * grey shape sits inside it.
 */
@Composable
private fun BlockContent(
    height: Dp = 20.dp,
    fraction: Float = 1f,
    padding: PaddingValues = screenElementHorizontalPadding()
) {
    Box(
        modifier = Modifier
            .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
            .fillMaxWidth(fraction)
            .height(height)
            .padding(padding)
            .clip(RoundedCornerShape(4.dp))
            .background(color = AppTheme.colors.loadingPrimary)
    )
}

/**
 * Fixed-size 20dp high pill. Unlike BlockContent it ignores the available width, so the seven
 * pills in the tab row can overflow narrow screens.
 */
@Composable
private fun RowContent(
    width: Dp = 80.dp
) {
    Box(
        modifier = Modifier
            .width(width)
            .height(20.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color = AppTheme.colors.loadingPrimary)
    )
}
