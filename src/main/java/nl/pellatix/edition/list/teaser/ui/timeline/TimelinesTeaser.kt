/*
 * Draws a list teaser as a vertical timeline inside a LazyColumn, where each entry is a row with a
 * timeline dot on the left and a clickable column holding publish time, title with an optional
 * premium badge, and a square image. TimelinesTeaserList is the entry point: it resolves the list
 * title once, emits one lazy item per teaser, and tells each entry whether another follows so the
 * separator appears only between entries. Clicks are reported upward as ListInteraction events,
 * and a load-more button is appended when the view data says more teasers exist. Read-history
 * state is passed as null at every call shown here.
 */
package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import nl.pellatix.common.dateformatter.parseDate
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.list.teaser.R
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.load.LoadMoreButton
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources
import nl.pellatix.readhistory.ui.ReadHistoryState
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.icon.dpg

/**
 * Lays out a single timeline entry; hasNext defaults to false, so callers that omit it get
 * last-entry behaviour with no separator.
 */
@Composable
private fun TimelinesTeaserItemContent(
    modifier: Modifier = Modifier,
    viewData: ListTeaserItemViewData,
    sectionType: SectionType,
    hasNext: Boolean = false,
    onItemClickListener: () -> Unit
) {
    // IntrinsicSize.Min fixes the row height to its children's intrinsic height, which gives the
    // dot's fillMaxHeight a bounded height equal to the content column.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Arguments after the modifier are positional, so their order must match TimelineDot's
        // parameter list.
        TimelineDot(
            Modifier.fillMaxHeight().padding(end = 12.dp),
            hasNext,
            AppTheme.colors.textPrimary,
            AppTheme.colors.background,
            AppTheme.decorations.timelineDecoration.timePointShape,
            AppTheme.colors.timelineTeaserTimeDotColor,
            readHistoryState = null
        )
        // Only the content column is clickable, not the dot; the bottom padding is the gap before
        // the next entry's content.
        Column(
            modifier = Modifier.clickableWithBounce { onItemClickListener() }.fillMaxWidth().padding(bottom = Spacing.x200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PublishedAtRow(viewData, null)
            Row(
                modifier = Modifier
                    .padding(top = Spacing.x100)
                    .applyReadHistory(null),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The style is computed once because toSpanStyle drops paragraph settings such as
                // lineHeight, which is therefore passed to Text separately below.
                val titleStyle = AppTheme.typography.timelineTeaser.title.applyTeaserFontScaling(sectionType)
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Spacing.x200)
                        .applyReadHistory(null),
                    text = buildAnnotatedString {
                        withStyle(
                            titleStyle.toSpanStyle()
                        ) {
                            append(viewData.title)
                        }
                        // The badge placeholder is added only for PremiumLabel, and its id must
                        // match a key in the map from getInlineContentMapForLabels for the badge
                        // to appear.
                        if (viewData.premiumLabelViewData is PremiumLabelViewData.PremiumLabel) {
                            appendInlineContent("paidBadgeId")
                        }
                    },
                    lineHeight = titleStyle.lineHeight,
                    inlineContent = getInlineContentMapForLabels(
                        Modifier.padding(
                            start = Spacing.x050
                        ), viewData.premiumLabelViewData
                    )
                )
                // The box has a fixed themed size, so the title's weight(1f) takes the remaining
                // width and the space stays reserved even when there is no image.
                Box(
                    modifier = Modifier.size(AppTheme.decorations.timelineDecoration.imageSize),
                    contentAlignment = Alignment.TopStart
                ) {
                    ListTeaserImage(viewData.image)
                }
            }

            // The separator is drawn only when another entry follows.
            if(hasNext) {
                AppTheme.decorations.timelineDecoration.Separator(Modifier)
            }
        }
    }
}

/**
 * Chooses the loader by image variant; both variants fall back to the logo placeholder drawable.
 */
@Composable
private fun ListTeaserImage(image: ListTeaserItemImageViewData?) {
    when (image) {
        is ListTeaserItemImageViewData.Akamai -> {
            AkamaiImage(
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                imageType = AkamaiImageType.ResizeWidth(
                    imageId = image.id,
                    width = with(LocalDensity.current) {
                        // Requests the image at the box width in pixels, truncated to Int; for
                        // example 80.dp at density 2.625 gives 210.
                        AppTheme.decorations.timelineDecoration.imageSize.toPx()
                    }.toInt(),
                    seoSlug = image.seoSlug,
                ),
                imageSource = AkamaiImageSource.Article,
                placeholderRes = Icons.dpg.logo.logoPlaceholderDrawable,
            )
        }

        is ListTeaserItemImageViewData.Url -> {
            ImagePresenter(
                modifier = Modifier.fillMaxSize(),
                image = image.imageSource,
                errorDrawableRes = Icons.dpg.logo.logoPlaceholderDrawable
            )
        }

        // No image leaves the fixed-size box empty.
        null -> {
            // no image
        }
    }
}

@Composable
private fun PublishedAtRow(viewData: ListTeaserItemViewData, readHistory: ReadHistoryState?) {
    // A null publishedAt yields an empty string, so the Row is still emitted; the resource string
    // is passed to parseDate as the hour suffix.
    val publishedText = viewData.publishedAt?.let {
        it.parseDate(
            uur = stringResource(R.string.TimelineTeaser_publishedat_uur_postfix),
        )
    } ?: ""
    Row(
        modifier = Modifier.applyReadHistory(readHistory),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = publishedText, style = AppTheme.typography.timelineTeaser.publishTime)
    }
}

/**
 * Builds the lazy list of timeline entries followed by an optional load-more item.
 */
@Composable
internal fun TimelinesTeaserList(
    viewData: ListTeaserViewData,
    sectionType: SectionType,
    loadMoreButtonViewData: LoadMoreButtonViewData,
    onInteraction: (ListInteraction) -> Unit
) {
    // The title is resolved once per composition and falls back to an empty string, so every
    // interaction carries a non-null title.
    val listTitle = viewData.title?.invoke(resources()) ?: ""

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Keys come from shortId, and LazyColumn throws on duplicate keys, so shortId must be
        // unique within the list.
        viewData.items.forEachIndexed { index, teasersItem ->
            item(key = teasersItem.shortId) {
                Box(
                    modifier = Modifier.restrictedContentWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The click reports index + 1, so the first entry is position 1; the final
                    // argument is always 1 here.
                    TimelinesTeaserItemContent(
                        viewData = teasersItem,
                        sectionType = sectionType,
                        hasNext = hasNextItem(viewData, index),
                        onItemClickListener = {
                            onInteraction(ListInteraction.ItemClick(listTitle, teasersItem, index + 1, 1))
                        }
                    )
                }
            }
        }
        // The button item has no key and always comes after all teaser items.
        if (viewData.hasMoreTeasers) {
            item {
                LoadMoreButton(
                    viewData = loadMoreButtonViewData,
                    onClick = { onInteraction(ListInteraction.LoadMoreList(listTitle, viewData)) }
                )
            }
        }
    }
}

/**
 * True for every index but the last; with three items, lastIndex is 2, so indices 0 and 1 give
 * true and index 2 gives false.
 */
private fun hasNextItem(viewData: ListTeaserViewData, index: Int) = index < viewData.items.lastIndex
