package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.article.model.body.ReviewViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
fun ArticleReviewContent(
    review: ReviewViewData,
) {
    // The background is applied on the modifier passed into the styled container, so each style's
    // border and lines are drawn on top of the review color.
    ReviewStyledContainer(
        Modifier
            .background(review.colors.backgroundColor())
            .fillMaxWidth(),
        review,
    ) {
        // Title and description are each skipped when null, so the top spacer may sit directly
        // above the stars.
        Spacer(Modifier.height(AppTheme.dimensions.articleReviewTopPadding.get(AppTheme.size)))
        review.title?.let { titleText ->
            Text(
                text = if (review.isTitleUppercase) titleText.uppercase() else titleText,
                modifier = Modifier
                    .padding(
                        bottom = AppTheme.dimensions.articleReviewTitleBottomPadding.get(AppTheme.size),
                    )
                    .reviewHorizontalPadding(),
                color = AppTheme.colors.foregroundPrimary,
                style = review.titleStyle.get(AppTheme.size)
            )
        }
        review.description?.let { descriptionText ->
            Text(
                text = descriptionText,
                modifier = Modifier
                    .padding(
                        bottom = AppTheme.dimensions.articleReviewDescriptionBottomPadding
                            .get(AppTheme.size),
                    )
                    .reviewHorizontalPadding(),
                color = AppTheme.colors.foregroundPrimary,
                style = review.descriptionStyle.get(AppTheme.size)
            )
        }
        RatingStars(review)
    }
    // Sits outside the styled container, so the gap below the review keeps the page background and
    // lies beyond any border.
    ReviewBottomSpacer()
}

/**
 * Built with composed because AppTheme is read during composition; large screens use the medium
 * padding, every other size the small one.
 */
fun Modifier.reviewHorizontalPadding() = composed {
    padding(
        horizontal = if (AppTheme.size.isLarge()) {
            AppTheme.dimensions.articleReviewHorizontalMediumPadding.get(AppTheme.size)
        } else {
            AppTheme.dimensions.articleReviewHorizontalSmallPadding.get(AppTheme.size)
        }
    )
}

@Composable
private fun GroupDeMorgenContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Resolved once during composition so the drawBehind lambda captures a plain Color instead of
    // reading the theme while drawing.
    val borderColor = borderColor()
    Column(
        modifier = modifier
            .border(
                width = Spacing.x0125,
                color = borderColor,
            )
            .drawBehind {
                // The line is drawn behind the content at x = 0, so only half of its stroke falls
                // inside the bounds and the content can paint over it; with the thin border this
                // gives a heavier left edge.
                drawLine(
                    color = borderColor,
                    start = Offset(
                        x = 0f,
                        y = 0f,
                    ),
                    end = Offset(
                        x = 0f,
                        y = size.height,
                    ),
                    strokeWidth = Spacing.x050.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}

@Composable
private fun GroupHetParoolContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val borderColor = borderColor()
    Column(
        modifier = modifier
            .drawBehind {
                // The line starts one x050 step below the top instead of at 0, and unlike the
                // other styles there is no surrounding border.
                drawLine(
                    color = borderColor,
                    start = Offset(
                        x = 0f,
                        y = Spacing.x050.toPx(),
                    ),
                    end = Offset(
                        x = 0f,
                        y = size.height,
                    ),
                    strokeWidth = Spacing.x075.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}

@Composable
private fun GroupHumoContainer(
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val borderColor = borderColor()
    Column(
        modifier = modifier.border(
            width = Spacing.x0125,
            color = borderColor,
        )
            .drawBehind {
                drawLine(
                    color = borderColor,
                    start = Offset(
                        x = 0f,
                        y = 0f,
                    ),
                    end = Offset(
                        x = 0f,
                        y = size.height,
                    ),
                    strokeWidth = Spacing.x050.toPx(),
                )
                // Mirrors the left line at the right edge, giving equal heavy sides over the thin
                // full border.
                drawLine(
                    color = borderColor,
                    start = Offset(
                        x = size.width,
                        y = 0f,
                    ),
                    end = Offset(
                        x = size.width,
                        y = size.height,
                    ),
                    strokeWidth = Spacing.x050.toPx(),
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}

@Composable
private fun RatingStars(
    viewData: ReviewViewData,
    totalStars: Int = 5,
    minStars: Int = 0,
) {

    // Comparison is against minStars, so with the default of 0 only a negative rating hides the
    // row; a rating of 0 still draws five empty stars.
    if (viewData.rating < minStars) {
        // Hide the rating if we're below the expected minimum star rating.
        return
    }

    Row(
        modifier = Modifier.reviewHorizontalPadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        repeat(totalStars) { position ->
            val isStarEmpty = position >= viewData.rating
            Icon(
                painter = painterResource(
                    id = if (isStarEmpty)
                        viewData.ratingEmptyStarRes
                    else
                        viewData.ratingStarRes
                ),
                contentDescription = viewData.rating.toString(),
                modifier = Modifier.padding(
                    bottom = AppTheme.dimensions.articleReviewRatingBottomPadding.get(
                        AppTheme.size
                    )
                ),
                tint = if (isStarEmpty)
                    viewData.colors.starOutlineColor()
                else
                    viewData.colors.starFilledColor()
            )
        }
    }
}

@Composable
private fun SimpleBorder(
    modifier: Modifier,
    color: ViewDataColor,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.border(Spacing.x0125, color()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { content() }
}

@Composable
fun ReviewStyledContainer(
    modifier: Modifier,
    viewData: ReviewViewData,
    content: @Composable () -> Unit,
) {
    // Any style other than the four handled here emits nothing, so the whole review body,
    // background included, disappears while the bottom spacer is still drawn.
    when (viewData.backgroundStyle) {
        ReviewViewData.BackgroundStyle.DeMorgen -> {
            GroupDeMorgenContainer(modifier) {
                content()
            }
        }
        ReviewViewData.BackgroundStyle.HetParool -> {
            GroupHetParoolContainer(modifier) {
                content()
            }
        }
        ReviewViewData.BackgroundStyle.Humo -> {
            GroupHumoContainer(modifier) {
                content()
            }
        }
        ReviewViewData.BackgroundStyle.Simple -> {
            SimpleBorder(
                modifier = modifier,
                color = viewData.colors.borderColor,
            ) {
                content()
            }
        }
        else -> {}
    }
}

@Composable
private fun ReviewBottomSpacer() {
    // Large screens get 40 dp below the review, every other size 32 dp.
    Spacer(
        Modifier.height(if (AppTheme.size.isLarge()) 40.dp else 32.dp)
    )
}

@Composable
private fun borderColor(): Color {
    // The same neutral shade is used for every styled container regardless of the review's own
    // colors; only the Simple style takes its border color from the view data.
    return RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000
    )()
}
