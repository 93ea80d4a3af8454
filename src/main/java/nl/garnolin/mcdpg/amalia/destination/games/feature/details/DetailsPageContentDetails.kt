package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.common.tabs.GamesDestinationTabRow
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationSpotlight
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun DetailsPageContentDetails(
    info: GameInformation,
    selectedVariantIndex: Int,
    variantItems: List<GameVariant>,
    pushState: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    onPublicationClick: (publicationId: String) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    val material = LocalThemeData.current.material

    // The page count is read lazily from variantItems, so the pager follows list changes;
    // selectedVariantIndex only seeds the first page and is ignored on later recompositions.
    val variantPagerState = rememberPagerState(initialPage = selectedVariantIndex) {
        variantItems.size
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(material.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            GameInfo(
                information = info,
                state = pushState,
                onSubscribePush = onSubscribePush,
                onUnsubscribePush = onUnsubscribePush,
                showAsSkeleton = showAsSkeleton,
            )
        }

        // The tab row is shown only when there is more than one variant; with zero or one variant
        // the pager is still present but has no tabs.
        if (variantItems.size > 1) {
            // As a sticky header the tab row stays pinned while the publication list scrolls under
            // it, and it shares variantPagerState so tab taps and swipes stay in step.
            stickyHeader {
                GamesDestinationTabRow(
                    variantPagerState = variantPagerState,
                    items = variantItems,
                    titleProducer = { it.name },
                )
            }
        }

        item {
            // wrapContentHeight lets each page size to its own publication list inside the lazy
            // column, and Top alignment keeps shorter pages from being centred.
            HorizontalPager(
                state = variantPagerState,
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top,
            ) { page ->
                val variant = variantItems[page]
                PublicationList(
                    variant = variant,
                    onPublicationClick = onPublicationClick,
                    showAsSkeleton = showAsSkeleton,
                )
            }
        }

        // An empty trailing item, kept after the pager as the last entry of the list.
        item { }
    }
}

@Composable
private fun GameInfo(
    information: GameInformation,
    state: DetailsViewState.Details.Ready.PushState,
    onSubscribePush: () -> Unit,
    onUnsubscribePush: () -> Unit,
    showAsSkeleton: Boolean = false,
) {
    val strings = LocalStringProvider.current
    val theme = LocalThemeData.current
    val pushThemeData: PushThemeData = theme.push
    val section = theme.section

    Spacer(modifier = Modifier.size(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (
            state == DetailsViewState.Details.Ready.PushState.Loading ||
            state == DetailsViewState.Details.Ready.PushState.Subscribed ||
            state == DetailsViewState.Details.Ready.PushState.Unsubscribed
        ) {
            // Reserves the same 48dp as the trailing push control in the three states that show
            // one, so the title stays horizontally centred; Disabled shows neither, so nothing is
            // reserved.
            Box(modifier = Modifier.size(48.dp))
        }
        Text(
            text = information.title,
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .skeleton(
                    isVisible = showAsSkeleton,
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(fraction = 0.5f),
                ),
            style = section.textStyles.title,
            textAlign = TextAlign.Center,
        )
        when (state) {
            DetailsViewState.Details.Ready.PushState.Loading -> {
                // 15dp padding around an 18dp spinner gives 48dp, the same footprint as the icon
                // button, so the layout does not jump when loading ends.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(15.dp)
                        .size(18.dp),
                    color = pushThemeData.icons.subscribed.color,
                    strokeWidth = 2.dp,
                )
            }

            DetailsViewState.Details.Ready.PushState.Subscribed -> {
                PushIconButton(
                    onClick = onUnsubscribePush,
                    icon = pushThemeData.icons.subscribed,
                )
            }

            DetailsViewState.Details.Ready.PushState.Unsubscribed -> {
                // The coach mark is attached only in the Unsubscribed state, anchored to the
                // subscribe button under the id subscribe_game_push.
                AmaliaCoachMark(
                    properties = AmaliaCoachMarkProperties.Enabled(
                        key = "subscribe_game_push",
                        text = AmaliaCoachMarkProperties.Enabled.Text.Enriched(
                            title = strings.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title),
                            description = strings.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description),
                        ),
                    ),
                    style = theme.coachMark.toStyle(),
                ) {
                    PushIconButton(
                        onClick = onSubscribePush,
                        icon = pushThemeData.icons.unsubscribed,
                    )
                }
            }

            // Disabled shows no control, and the spacer at the start is skipped as well.
            DetailsViewState.Details.Ready.PushState.Disabled -> Unit
        }
    }
    Spacer(modifier = Modifier.size(15.dp))
    Text(
        text = information.introduction,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .skeleton(isVisible = showAsSkeleton, modifier = Modifier.height(50.dp)),
        style = section.textStyles.subtitle,
        textAlign = TextAlign.Center,
    )

    Spacer(modifier = Modifier.size(10.dp))
}

@Composable
private fun PublicationList(
    variant: GameVariant,
    onPublicationClick: (publicationId: String) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first publication becomes the spotlight and the remaining ones the list; with one
        // publication the list is empty, and with none there is no spotlight either.
        val publications = variant.publications.toMutableList()
        val spotlight = publications.removeFirstOrNull()
        val list = publications.toList()

        Spacer(modifier = Modifier.size(30.dp))
        spotlight?.let {
            GamePublicationSpotlight(
                publication = spotlight,
                isTitleVisible = list.isNotEmpty(),
                onPlayClick = {
                    onPublicationClick(spotlight.publicationId)
                },
                showAsSkeleton = showAsSkeleton,
            )
            Spacer(modifier = Modifier.size(25.dp))
        }
        if (list.isNotEmpty()) {
            ListItemDivider()
            Spacer(modifier = Modifier.size(20.dp))
            list.forEach {
                GamePublicationListItem(
                    publication = it,
                    onClick = { onPublicationClick(it.publicationId) },
                    showAsSkeleton = showAsSkeleton,
                )
                // Dividers go only between items. The check uses equality, so an item equal to the
                // last one (for example a duplicate) also gets no divider after it.
                if (it != list.lastOrNull()) ListItemDivider()
            }
        } else {
            // When there are no list items, fixed space stands in for them, keeping the page tall
            // even for a variant with only a spotlight or none.
            Spacer(modifier = Modifier.size(300.dp))
        }
    }
}

@Composable
private fun PushIconButton(
    onClick: () -> Unit,
    icon: PushThemeData.Icon,
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("PushIconButton"),
    ) {
        // contentDescription is null, so the button itself carries no spoken label.
        Icon(
            imageVector = ImageVector.vectorResource(icon.icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = icon.color,
        )
    }
}
