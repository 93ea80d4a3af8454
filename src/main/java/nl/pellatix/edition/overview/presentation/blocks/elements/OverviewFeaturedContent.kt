package nl.pellatix.edition.overview.presentation.blocks.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.edition.overview.presentation.blocks.label.OverviewContentItemLabelContent
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.html.HtmlText
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OverviewFeaturedContent(
    modifier: Modifier = Modifier,
    viewData: OverviewContentItemViewData,
    type: OverviewFeaturedContentType,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The ratio is passed to OverviewFeaturedImage in both layouts. A highlighted article gets a
    // wider image (for example, 1.45 × width for a 290 px wide, 200 px tall frame), while a single
    // article gets a square one.
    val imageAspectRatio =
        when (type) {
            OverviewFeaturedContentType.HighlightedArticle -> 1.45f
            OverviewFeaturedContentType.SingleArticle -> 1f
        }

    // The whole block is one tap target. Links inside the intro send their own Link interaction
    // through onLinkClick, separate from this Tap.
    Box(
        modifier = modifier
            .clickableWithBounce {
                onInteraction.invoke(
                    OverviewPageInteraction.Tap(
                        viewData.tapAction
                    )
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Only the Compact width class stacks the image above the text. Medium and Expanded both
        // use the side-by-side row.
        if (AppTheme.size == WindowWidthSizeClass.Compact) {
            CompactFeaturedContent(
                viewData = viewData,
                type = type,
                imageAspectRatio = imageAspectRatio,
                onInteraction = onInteraction,
            )
        } else {
            MediumFeaturedContent(
                viewData = viewData,
                type = type,
                imageAspectRatio = imageAspectRatio,
                onInteraction = onInteraction,
            )
        }
    }
}

@Composable
private fun CompactFeaturedContent(
    viewData: OverviewContentItemViewData,
    type: OverviewFeaturedContentType,
    imageAspectRatio: Float,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalAlignment = Alignment.Start,
    ) {
        OverviewFeaturedImage(
            modifier = Modifier
                .fillMaxWidth()
                .conditional(type == OverviewFeaturedContentType.HighlightedArticle) {
                    this
                        .padding(horizontal = horizontalPadding(AppTheme.size))
                },
            image = viewData.image,
            aspectRatio = imageAspectRatio,
        )

        OverviewFeaturedText(
            viewData = viewData,
            contentAlignment = Alignment.Top,
            onInteraction = onInteraction,
        )
    }
}

@Composable
private fun OverviewFeaturedText(
    modifier: Modifier = Modifier,
    viewData: OverviewContentItemViewData,
    contentAlignment: Alignment.Vertical,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Text is centred only when the caller asks for vertical centring. Any other alignment,
    // including Bottom, falls back to start-aligned text.
    val textAlignment =
        if (contentAlignment == Alignment.CenterVertically) TextAlign.Center
        else TextAlign.Start

    val horizontalAlignment =
        if (contentAlignment == Alignment.CenterVertically) Alignment.CenterHorizontally
        else Alignment.Start

    Column(
        modifier = modifier
            .padding(horizontal = horizontalPadding(AppTheme.size)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        // The label sits outside the spaced column, so it gets no Spacing.x100 gap above the
        // title.
        OverviewContentItemLabelContent(viewData)
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = horizontalAlignment
        ) {
            Text(
                text = viewData.title.text(),
                textAlign = textAlignment,
                color = viewData.title.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
                style = viewData.title.style.get()
            )
            // Intro and date are optional. When they are null, nothing is emitted, and the
            // spacedBy gap appears only between items that are present.
            viewData.intro?.let { intro ->
                HtmlText(
                    text = intro.text(),
                    style = intro.style.get(),
                    color = intro.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
                    textAlign = textAlignment,
                    onLinkClicked = { url -> onInteraction.invoke(OverviewPageInteraction.Link(url)) },
                )
            }
            viewData.date?.let { date ->
                BlockFooter(
                    modifier = Modifier.padding(top = Size.x100),
                    viewData = date,
                )
            }
        }
    }
}

@Composable
private fun MediumFeaturedContent(
    viewData: OverviewContentItemViewData,
    type: OverviewFeaturedContentType,
    imageAspectRatio: Float,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    BoxWithConstraints {
        val containerHeightPx = with(LocalDensity.current) { this@BoxWithConstraints.maxHeight.toPx() }

        // A highlighted article always keeps its text top-aligned. The chosen alignment also
        // drives the text's own centring in OverviewFeaturedText, so both must use the same value.
        val verticalAlignment =
            if (type == OverviewFeaturedContentType.HighlightedArticle) Alignment.Top
            else if (constraints.maxHeight > containerHeightPx) Alignment.Top
            else Alignment.CenterVertically

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.x300),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With equal weights, the image and the text each take half of the row width left
            // after the Spacing.x300 padding.
            OverviewFeaturedImage(
                modifier = Modifier.weight(1f),
                image = viewData.image,
                aspectRatio = imageAspectRatio,
            )

            OverviewFeaturedText(
                modifier = Modifier
                    .weight(1f)
                    .align(verticalAlignment),
                viewData = viewData,
                contentAlignment = verticalAlignment,
                onInteraction = onInteraction,
            )
        }

    }
}
