package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
fun ArticleLoadingContent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The shimmer is applied to the whole column, so every bar pulses together rather than
        // each one animating on its own.
        Column(
            modifier =
                Modifier
                    .loadingShimmer(AppTheme.colors.backgroundPrimary)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = Spacing.x200),
            verticalArrangement = Arrangement.spacedBy(Spacing.x200),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row stands for one line of the article: a short label, four 32dp title lines, a
            // 208dp image, a caption, then two body paragraphs, each ending in a shorter line.
            ShimmerContent(fraction = 0.4f)
            ShimmerContent(height = 32.dp, fraction = 0.90f)
            ShimmerContent(height = 32.dp)
            ShimmerContent(height = 32.dp, fraction = 0.95f)
            ShimmerContent(height = 32.dp, fraction = 0.80f)
            // Each Spacer adds to the x200 spacing between items, setting the block groups apart.
            Spacer(modifier = Modifier.height(Spacing.x100))
            ShimmerContent(height = 208.dp)
            ShimmerContent(fraction = 0.3f)
            Spacer(modifier = Modifier.height(Spacing.x100))
            ShimmerContent(fraction = 0.95f)
            ShimmerContent(fraction = 0.9f)
            ShimmerContent(fraction = 0.93f)
            ShimmerContent(fraction = 0.9f)
            ShimmerContent()
            ShimmerContent(fraction = 0.95f)
            ShimmerContent(fraction = 0.5f)
            Spacer(modifier = Modifier.height(Spacing.x100))
            ShimmerContent(fraction = 0.95f)
            ShimmerContent(fraction = 0.9f)
            ShimmerContent(fraction = 0.93f)
            ShimmerContent(fraction = 0.9f)
            ShimmerContent()
            ShimmerContent(fraction = 0.95f)
            ShimmerContent(fraction = 0.35f)
        }
    }
}

/**
 * Draws one rounded placeholder bar, 16dp high and full width by default; fraction is the share of
 * the available width, capped at the content max width.
 */
@Composable
private fun ShimmerContent(
    height: Dp = 16.dp,
    fraction: Float = 1f,
) {
    // Order matters: the width is capped first, then the fraction is taken of that capped width,
    // then padding is applied inside the bar's own bounds.
    Box(
        modifier =
            Modifier
                .widthIn(max = AppTheme.dimensions.contentMaxWidth[AppTheme.size])
                .fillMaxWidth(fraction)
                .height(height)
                .padding(screenElementHorizontalPadding())
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.loadingPrimary),
    )
}
