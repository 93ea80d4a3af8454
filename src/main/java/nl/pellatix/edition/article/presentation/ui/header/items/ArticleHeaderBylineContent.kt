package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex

import nl.pellatix.edition.article.model.header.BylineBottomDivider
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionViewData
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.presentation.ui.header.icon
import nl.pellatix.edition.article.presentation.ui.header.getIconContentDescription
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.resources
import nl.pellatix.ui.icon.dpg

@Composable
fun ArticleHeaderBylineContent(
    viewData: HeaderBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (
        authorName: String,
        urlPath: String,
    ) -> Unit,
    onSubscriptionClick: (
        subscriptionState: HeaderAuthorSubscriptionState,
        authorName: String,
    ) -> Unit,
    onAuthorSubscriptionCoachmarkDismissed: () -> Unit,
) {
    Column(
        modifier = Modifier.restrictedContentWidth(),
        horizontalAlignment = alignment.toHorizontalAlignment(),
    ) {
        // Byline types other than authors and source brands render no content but still receive
        // the bottom spacing below.
        when (viewData) {
            is HeaderBylineViewData.AuthorBylineViewData -> AuthorBylineContent(
                viewData,
                alignment,
                onAuthorClick,
                onSubscriptionClick,
                onAuthorSubscriptionCoachmarkDismissed,
            )
            is HeaderBylineViewData.SourceBrand -> SourceBrandBylineContent(viewData, alignment)
            else -> Unit
        }
        // The spacing comes from the view data and is resolved for the current screen size.
        Spacer(modifier = Modifier.height(viewData.bottomSpacing.get(AppTheme.size)))
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AuthorProfilesCenterAlignedContent(
    data: HeaderBylineViewData.AuthorBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (authorName: String, urlPath: String) -> Unit,
    onSubscriptionClick: (subscriptionState: HeaderAuthorSubscriptionState, authorName: String) -> Unit,
    onAuthorSubscriptionCoachmarkDismissed: () -> Unit,
) {
    // Images render above the names row here because this content is called directly inside the
    // parent Column.
    AuthorImagesContent(authorImages = data.authorImages)

    // In the centred layout the images sit above this row, while the start-aligned layout keeps
    // them inline with the names.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(data.authorSubscriptionViewData.shouldAddPaddingForAuthor) {
                AuthorProfilesCenterAlignedContentPadding(this)
            },
        horizontalArrangement = alignment.toHorizontalArrangement(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight with fill set to false lets the names wrap inside the space left by the
        // subscription icon without stretching to push it to the far edge.
        FlowRow(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = alignment.toHorizontalArrangement(),
        ) {
            AuthorNamesContent(
                data = data,
                alignment = alignment,
                onAuthorClick = onAuthorClick,
            )
        }
        ArticleAuthorSubscriptionCoachmark(
            coachMarkState = data.authorSubscriptionViewData.authorSubscriptionCoachMarkState,
            onClose = onAuthorSubscriptionCoachmarkDismissed,
        ) {
            ArticleAuthorSubscriptionContent(
                data = data.authorSubscriptionViewData,
                onSubscriptionClick = onSubscriptionClick,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AuthorProfilesStartAlignedContent(
    data: HeaderBylineViewData.AuthorBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (authorName: String, urlPath: String) -> Unit,
    onSubscriptionClick: (subscriptionState: HeaderAuthorSubscriptionState, authorName: String) -> Unit,
    onAuthorSubscriptionCoachmarkDismissed: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = alignment.toHorizontalArrangement(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AuthorImagesContent(authorImages = data.authorImages)

        FlowRow(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = alignment.toHorizontalArrangement(),
        ) {
            AuthorNamesContent(data = data, alignment = alignment, onAuthorClick = onAuthorClick)
        }
        ArticleAuthorSubscriptionCoachmark(
            coachMarkState = data.authorSubscriptionViewData.authorSubscriptionCoachMarkState,
            onClose = onAuthorSubscriptionCoachmarkDismissed,
        ) {
            ArticleAuthorSubscriptionContent(
                data = data.authorSubscriptionViewData,
                onSubscriptionClick = onSubscriptionClick,
            )
        }
    }
}

@Composable
private fun SourceBrandBylineContent(brand: HeaderBylineViewData.SourceBrand, alignment: HeaderItemHorizontalAlignment) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Size.x050),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The extra end padding adds to the row's spacedBy gap, so the logo sits further from the
        // label than the label does from the date.
        ArticleHeaderBrandLogo(Modifier.padding(end = Spacing.x050), brand.brandLogoUrl)

        Text(
            text = brand.brandLabel.text(resources()),
            color = AppTheme.colors.foregroundPrimary,
            style = brand.brandLabel.style.get(AppTheme.size),
        )
        DateTimeContent(string = brand.date, alignment = alignment)
    }
}

@Composable
private fun AuthorBylineContent(
    data: HeaderBylineViewData.AuthorBylineViewData,
    alignment: HeaderItemHorizontalAlignment,
    onAuthorClick: (authorName: String, urlPath: String) -> Unit,
    onSubscriptionClick: (subscriptionState: HeaderAuthorSubscriptionState, authorName: String) -> Unit,
    onAuthorSubscriptionCoachmarkDismissed: () -> Unit,
) {
    // Only Center gets the stacked layout; every other alignment uses the inline layout.
    when (alignment) {
        HeaderItemHorizontalAlignment.Center -> AuthorProfilesCenterAlignedContent(
            data = data,
            alignment = alignment,
            onAuthorClick = onAuthorClick,
            onSubscriptionClick = onSubscriptionClick,
            onAuthorSubscriptionCoachmarkDismissed = onAuthorSubscriptionCoachmarkDismissed,
        )
        else -> AuthorProfilesStartAlignedContent(
            data = data,
            alignment = alignment,
            onAuthorClick = onAuthorClick,
            onSubscriptionClick = onSubscriptionClick,
            onAuthorSubscriptionCoachmarkDismissed = onAuthorSubscriptionCoachmarkDismissed,
        )
    }
    // Description and image credits are optional and take no space when null, while the date is
    // always shown.
    data.description?.let {
        AuthorDescriptionContent(
            modifier = Modifier.conditional(data.authorSubscriptionViewData.shouldAddPaddingForAuthor) {
                AuthorBylineContentConditional(this)
            },
            string = it,
            alignment = alignment,
        )
    }
    DateTimeContent(
        data.date,
        alignment,
        modifier = Modifier.conditional(data.authorSubscriptionViewData.shouldAddPaddingForDateTimeContent) {
            AuthorBylineContentPadding(this)
        },
    )
    // The spacer sits inside the let so no extra gap appears when there are no image credits.
    data.imageCredits?.let {
        Spacer(modifier = Modifier.height(Size.x050))
        ImageCreditsContent(string = it, alignment = alignment)
    }
    // This gap always precedes the bottom divider, even when the divider is None.
    Spacer(modifier = Modifier.height(Size.x050))
    ArticleBottomDividerContent(data.bottomDivider)
}

@Composable
fun AuthorImagesContent(
    modifier: Modifier = Modifier,
    authorImages: List<String>,
) {
    // An empty list renders nothing, not even the trailing spacer.
    if (authorImages.isEmpty()) return
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each image after the first is shifted left by Spacing.x100 and given zIndex -index, so
        // with three images the second sits under the first and the third under the second.
        authorImages.forEachIndexed { index, imageUrl ->
            val authorImageModifier = modifier
                .height(Size.x600)
                .width(Size.x600)
                // Every image after the first overlaps the previous one and is drawn beneath it
                .conditional(index != 0) {
                    offset(x = -Spacing.x100).zIndex(-index.toFloat())
                }
                .clip(CircleShape)

            // The background and border use the page background colour so overlapping circles stay
            // visually separated and transparent images do not show the image beneath.
            AuthorImageContent(
                modifier = authorImageModifier
                    .background(AppTheme.colors.backgroundPrimary)
                    .border(Size.x0125, AppTheme.colors.backgroundPrimary, CircleShape),
                imageUrl = imageUrl,
            )
        }
    }
    // This spacer is skipped along with the row when there are no images, so names start flush
    // when no author image is shown.
    Spacer(modifier = Modifier.width(Size.x050))
}

@Composable
fun AuthorImageContent(modifier: Modifier = Modifier, imageUrl: String) {
    ImagePresenter(
        modifier = modifier,
        placeholderDrawableRes = Icons.dpg.logo.logoPlaceholderDrawable,
        errorDrawableRes = Icons.dpg.logo.logoPlaceholderDrawable,
        contentScale = ContentScale.Inside,
        image = imageUrl,
    )
}

@Composable
private fun AuthorDescriptionContent(modifier: Modifier = Modifier, string: StyleableViewDataString, alignment: HeaderItemHorizontalAlignment) {
    Text(
        text = string.text(resources()),
        modifier = modifier,
        color = string.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
        textAlign = alignment.toTextAlign(),
        style = string.style.get(AppTheme.size),
    )
}

@Composable
private fun AuthorNamesContent(data: HeaderBylineViewData.AuthorBylineViewData, alignment: HeaderItemHorizontalAlignment, onAuthorClick: (authorName: String, urlPath: String) -> Unit) {
    data.authorNames.forEachIndexed { index, authorName ->
        val start = index == 0
        // The last name is preceded by authorEndSeparator and every middle name by
        // authorSeparator, so three names render as "A, B & C" given those separators; a single
        // name gets no separator because index 0 is checked first.
        val end = index + 1 == data.authorNames.size
        when {
            // The start check must come before end so a one-element list, where index 0 is also
            // the last index, gets no leading separator.
            start -> Unit
            end -> Text(
                modifier = Modifier.padding(horizontal = Spacing.x050),
                text = data.authorEndSeparator.text(resources()),
                color = AppTheme.colors.foregroundPrimary,
                style = data.authorEndSeparator.style.get(AppTheme.size),
            )
            else -> Text(
                modifier = Modifier.padding(end = Spacing.x050),
                text = data.authorSeparator.text(resources()),
                color = AppTheme.colors.foregroundPrimary,
                style = data.authorSeparator.style.get(AppTheme.size),
            )
        }
        // The text is resolved once so the click callback receives exactly the string that is
        // displayed.
        val authorNameText = authorName.authorName.text()
        Text(
            modifier = Modifier.clickableWithBounce(
                onClick = {
                    onAuthorClick(
                        authorNameText,
                        authorName.urlPath,
                    )
                },
            ),
            text = authorNameText,
            color = authorName.authorName.color?.invoke() ?: Color.Unspecified,
            textAlign = alignment.toTextAlign(),
            style = authorName.authorName.style.get(AppTheme.size),
        )
    }
}

@Composable
private fun ImageCreditsContent(string: StyleableViewDataString, alignment: HeaderItemHorizontalAlignment) {
    Text(
        text = string.text(resources()),
        color = string.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
        textAlign = alignment.toTextAlign(),
        style = string.style.get(AppTheme.size),
    )
}

@Composable
private fun DateTimeContent(string: StyleableViewDataString, alignment: HeaderItemHorizontalAlignment, modifier: Modifier = Modifier) {
    Text(
        text = string.text(resources()),
        modifier = modifier,
        color = string.color?.invoke() ?: Color.Unspecified,
        textAlign = alignment.toTextAlign(),
        style = string.style.get(AppTheme.size),
    )
}

@Composable
private fun ArticleBottomDividerContent(divider: BylineBottomDivider) {
    when (divider) {
        is BylineBottomDivider.Decorator -> {
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.x300),
                painter = painterResource(divider.resource),
                contentDescription = null,
                contentScale = if (divider.crop) ContentScale.Crop else ContentScale.Fit,
            )
        }
        BylineBottomDivider.Line -> {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.x300),
                color = RawColor(AppLightColors.neutral_500, AppDarkColors.neutral_500).invoke(),
            )
        }
        // None draws nothing, leaving only the spacer above.
        BylineBottomDivider.None -> Unit
    }
}

@Composable
private fun ArticleAuthorSubscriptionContent(
    data: HeaderAuthorSubscriptionViewData,
    onSubscriptionClick: (
        subscriptionState: HeaderAuthorSubscriptionState,
        authorName: String,
    ) -> Unit,
) {
    val subscriptionState = data.subscriptionState
    // authorName may be null; it is still passed to getIconContentDescription, which decides
    // whether a description exists.
    val authorName = data.authorName?.text?.invoke()
    val iconContentDescription = subscriptionState.getIconContentDescription(authorName)?.invoke()
    val drawable = subscriptionState.icon
    // The subscription control is omitted entirely when either the state has no icon or no content
    // description can be built, so the icon is never shown without an accessible label.
    if (drawable != null && iconContentDescription != null) {
        Box(
            modifier = Modifier
                .clickableWithBounce {
                    onSubscriptionClick(
                        subscriptionState,
                        authorName.orEmpty(),
                    )
                }
                .semantics(true) {
                    contentDescription = iconContentDescription
                },
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(drawable),
                contentDescription = null,
                modifier = Modifier
                    .padding(Spacing.x150)
                    .size(Size.x300),
                tint = AppTheme.colors.foregroundPrimary,
            )
        }
    }
}
