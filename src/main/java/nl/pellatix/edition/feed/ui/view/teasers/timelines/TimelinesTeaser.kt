package nl.pellatix.edition.feed.ui.view.teasers.timelines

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle

import nl.pellatix.common.dateformatter.parseDate
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.feed.R
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.view.BrandedFeedMoreButton
import nl.pellatix.edition.feed.ui.view.toListTeaserItemTitleString
import nl.pellatix.edition.feed.ui.view.teasers.timelines.model.TimelinesTeaserItemUiModel
import nl.pellatix.edition.feed.ui.view.teasers.timelines.model.mapToTimelineFromListResponse
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.list.teaser.ui.teaserClicked
import nl.pellatix.edition.list.teaser.ui.timeline.DashedLine
import nl.pellatix.edition.list.teaser.ui.timeline.TimePoint
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.label.getInlineContentMapForLabels
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.icon.dpg

@Composable
private fun TimelinesTeaserItemContent(
    modifier: Modifier = Modifier,
    model: TimelinesTeaserItemUiModel,
    type: SectionType,
    hasNext: Boolean = false,
    onItemClickListener: () -> Unit
) {
    // IntrinsicSize.Min gives the row a height equal to its tallest child's minimum. Without it,
    // fillMaxHeight on the time-point box would have no bounded height to fill, and the dashed
    // line would not span the item.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Time point
        val readHistoryState = rememberReadHistoryState(model.readHistory)
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = Spacing.x150)
            ,
            contentAlignment = Alignment.TopCenter
        ) {
            // The dashed line is drawn only when another entry follows, so the line joins the time
            // points and stops at the last one.
            if (hasNext)
                DashedLine(
                    Modifier.fillMaxHeight().width(Size.x0125),
                    AppTheme.colors.colorNumberedListNumberTextColor
                )
            TimePoint(
                modifier = Modifier
                    .applyReadHistory(readHistoryState.value),
                pointColor = AppTheme.colors.textPrimary,
                pointBackground = AppTheme.colors.background,
                AppTheme.decorations.timelineDecoration.timePointShape,
                hasNext = hasNext
            )
        }

        Column(
            modifier = Modifier
                .applyReadHistory(readHistoryState.value)
                .clickableWithBounce(onClick = { onItemClickListener() })
                .fillMaxWidth()
                .padding(top = Spacing.x0125, bottom = Spacing.x200),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
        {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = model.publishedAt.parseDate(
                        stringResource(id = R.string.TimelineTeaser_publishedat_uur_postfix)
                    ),
                    style = AppTheme.typography.timelineTeaser.publishTime
                )
            }

            Row(
                modifier = Modifier.padding(top = Spacing.x050),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                val titleStyle = AppTheme.typography.timelineTeaser.title.applyTeaserFontScaling(
                    sectionType = type
                )

                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            titleStyle
                                .toSpanStyle()
                                .copy(
                                    baselineShift = BaselineShift(
                                        with(PremiumLabelViewData.None) { model.premiumLabelViewData.textBaselineShift }
                                    )
                                )
                        ) {
                            // The trailing space keeps the premium badge from touching the last
                            // word of the title.
                            append(model.title.toListTeaserItemTitleString() + " ")
                        }
                        // The inline content key must match a key in the map built by
                        // getInlineContentMapForLabels. If it does not match, the badge
                        // placeholder renders as nothing.
                        if ((model.premiumLabelViewData is PremiumLabelViewData.PremiumLabel)) {
                            appendInlineContent("paidBadgeId")
                        }
                    },
                    inlineContent = getInlineContentMapForLabels(
                        premiumLabelViewData = model.premiumLabelViewData,
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Spacing.x200),
                    lineHeight = titleStyle.lineHeight
                )

                // Image.
                Box(
                    modifier = Modifier.size(AppTheme.decorations.timelineDecoration.imageSize),
                    contentAlignment = Alignment.TopStart
                ) {
                    ImagePresenter(
                        modifier = Modifier.fillMaxSize(),
                        image = model.image?.imageSource.orEmpty(),
                        errorDrawableRes = Icons.dpg.logo.logoPlaceholderDrawable
                    )
                }
            }
            // The separator comes after every item except the last, matching the dashed line.
            if (hasNext) {
                AppTheme.decorations.timelineDecoration.Separator(Modifier)
            }
        }
    }
}


@Composable
fun TimelinesTeaserLazyContent(
    modifier: Modifier = Modifier,
    result: HomeListFeedViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    moreButtonState: FeedMoreButtonState,
    title: String? = null
) {
    // Each mapped model is kept paired with its source item, because the click handler needs the
    // original view data while the UI uses the mapped model.
    val itemList = result.listTeaser.items.map { item ->
        item.mapToTimelineFromListResponse() to item
    }

    LazyColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        itemList.forEachIndexed { index, it ->
            val model = it.first
            val teaserItemViewData = it.second
            // Entries that fail to map are skipped and get no lazy item. They still count toward
            // the indices used by hasNext.
            if (model != null) {
                // The model id is the lazy-list key, so ids must be unique across the list, or
                // LazyColumn throws on duplicate keys.
                item(key = model.id) {
                    Box(
                        modifier = Modifier.restrictedContentWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        TimelinesTeaserItemContent(
                            model = model,
                            type = sectionType,
                            hasNext = itemList.hasNext(index),
                            onItemClickListener = {
                                teaserItemViewData.teaserClicked(
                                    onInteraction,
                                    model.title
                                )
                            }
                        )
                    }
                }
            }
        }
        // Button
        if (result.listTeaser.hasMoreTeasers) item {
            BrandedFeedMoreButton(
                moreButtonState,
                title,
                {
                    val extraData = mutableMapOf(
                        "type" to "button",
                        "list_name" to title.toString(),
                        "text" to "meer $title"
                    )
                    onInteraction(
                        TeaserInteraction.LoadMoreList(
                            listKey = title.toString(),
                            startPosition = result.listTeaser.lastTeaserNumber,
                            trackingData = extraData
                        )
                    )
                }
            )
        }
    }
}

/**
 * True for every index except the last of the whole list, including entries whose model mapped to
 * null. If the last entry is dropped, the item before it still draws a dashed line and separator
 * with nothing shown below it.
 */
private fun List<Pair<TimelinesTeaserItemUiModel?, ListTeaserItemViewData>>.hasNext(index: Int): Boolean =
    index < this.lastIndex
