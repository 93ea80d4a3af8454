package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.grid.FixedVerticalGrid
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun OverviewLoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .loadingShimmer(AppTheme.colors.backgroundPrimary)
                .verticalScroll(rememberScrollState())
                .padding(vertical = Spacing.x200),
            verticalArrangement = Arrangement.spacedBy(Spacing.x150),
            horizontalAlignment = Alignment.Start,
        ) {
            BlockContent(height = Size.x200, fraction = 0.3f)

            // Every class other than Compact, including Medium, gets the two-column highlighted
            // layout.
            if (AppTheme.size == WindowWidthSizeClass.Compact) {
                CompactHighlightedArticle()
            } else {
                ExpandedHighlightedArticle()
            }

            LoadingDivider()

            // Four placeholder list rows follow the highlighted block, each ending in a capped
            // divider.
            repeat(4) {
                ListBlock()
            }
        }
    }
}

@Composable
private fun ExpandedHighlightedArticle() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = Spacing.x300, bottom = Spacing.x100),
            contentAlignment = Alignment.TopStart,
        ) {
            // Horizontal padding is zero because the enclosing Box already supplies the start
            // padding.
            BlockContent(height = 235.dp, horizontalPadding = 0.dp)
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.x150),
            horizontalAlignment = Alignment.Start,
        ) {
            BlockContent(height = Size.x200, fraction = 0.4f)
            BlockContent(fraction = 0.9f)
            BlockContent(fraction = 0.95f)
            BlockContent(height = Size.x200, fraction = 0.7f)
            BlockContent(height = Size.x200, fraction = 0.8f)
            BlockContent(height = Size.x200, fraction = 0.5f)
        }
    }

    LoadingDivider()

    FixedVerticalGrid(
        columns = 2,
        itemCount = 2 * 4,
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalDivider = { LoadingDivider() },
        verticalDivider = { },
    ) {
        // No bottom divider here, because the grid draws LoadingDivider between rows through
        // horizontalDivider.
        ListBlock(withBottomDivider = false)
    }
}

@Composable
private fun CompactHighlightedArticle() {
    BlockContent(height = 235.dp)
    BlockContent(height = Size.x200, fraction = 0.4f)
    BlockContent(fraction = 0.9f)
    BlockContent(fraction = 0.95f)
    BlockContent(fraction = 0.65f)
}

@Composable
private fun ListBlock(withBottomDivider: Boolean = true) {
    Row(
        modifier = Modifier
            .widthIn(max = maxLoadingWidth(AppTheme.size))
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding(AppTheme.size), vertical = Spacing.x100),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = maxLoadingWidth(AppTheme.size))
                .weight(0.7f),
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = Alignment.Start,
        ) {
            BlockContent(height = 12.dp, fraction = 0.35f, horizontalPadding = 0.dp)
            BlockContent(fraction = 0.95f, horizontalPadding = 0.dp)
            BlockContent(fraction = 0.9f, horizontalPadding = 0.dp)
            BlockContent(fraction = 0.65f, horizontalPadding = 0.dp)
        }
        Box(
            modifier = Modifier
                .size(Size.x1000)
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.loadingPrimary),
        )
    }

    if (withBottomDivider) {
        LoadingDivider(maxWidth = maxLoadingWidth(AppTheme.size))
    }
}

@Composable
private fun BlockContent(
    height: Dp = Size.x300,
    fraction: Float = 1f,
    horizontalPadding: Dp = nl.pellatix.edition.ui.components.screensize.horizontalPadding(AppTheme.size),
) {
    // Modifier order matters here. The width fraction is taken from the parent first, and the
    // padding is then inset inside that width, so the painted area is narrower. For example, with
    // a 400dp parent, fraction 0.5 and 16dp padding, the box is 200dp wide and 168dp of it is
    // painted.
    Box(
        modifier =
            Modifier
                .fillMaxWidth(fraction)
                .height(height)
                .padding(horizontal = horizontalPadding)
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.loadingPrimary),
    )
}

@Composable
private fun LoadingDivider(maxWidth: Dp = Dp.Unspecified) {
    // With the default Dp.Unspecified, widthIn sets no cap and the divider spans the full width. A
    // given maxWidth caps it before fillMaxWidth applies.
    Box(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .fillMaxWidth()
            .height(1.dp)
            .padding(horizontal = horizontalPadding(AppTheme.size))
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.loadingPrimary),
    )
}

@Composable
private fun maxLoadingWidth(size: WindowWidthSizeClass) = if (size == WindowWidthSizeClass.Compact || size == WindowWidthSizeClass.Medium) {
    600.dp
} else {
    768.dp
}
