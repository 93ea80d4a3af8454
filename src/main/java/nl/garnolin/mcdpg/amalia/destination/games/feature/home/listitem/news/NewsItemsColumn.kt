package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

internal fun LazyListScope.newsColumn(
    newsItems: HomeListState.Explore.News,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    // Any state other than Ready adds no list item at all, so nothing takes up space while news is
    // loading or absent.
    if (newsItems is HomeListState.Explore.News.Ready) {
        // Only the first news item is shown
        newsItems.items.firstOrNull()?.let {
            // The index is always 0 here, since only one item is emitted; the click event reports
            // that position.
            newsItemColumnItem(it, 0, onNewsItemClick)
        }
    }
}

private fun LazyListScope.newsItemColumnItem(
    newsItem: NewsItem,
    index: Int,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    item {
        // Read inside the item lambda because LocalThemeData is a composition local, which is only
        // available inside composable content and not in the LazyListScope builder.
        val themes = LocalThemeData.current.homeNewsItems.newsItem
        Box(
            modifier = Modifier
                .testTag("NewsItem")
                .fillMaxWidth(themes.dimensions.widthFraction)
                .height(themes.dimensions.heightDp.dp)
                .padding(horizontal = themes.dimensions.horizontalPaddingDp.dp)
                .clickable {
                    // The event carries the item's url, so the handler can open the article
                    // without looking the item up again.
                    onNewsItemClick(
                        NewsItemClickEvent(
                            index, newsItem.url
                        )
                    )
                }, contentAlignment = Alignment.TopStart
        ) {
            NewsItemBackground(newsItem.image.src, newsItem.image.alt)
            NewsItemTitle(newsItem.title, newsItem.label)
        }
    }
}

@Composable
private fun BoxScope.NewsItemTitle(title: String, label: String) {
    val themes = LocalThemeData.current.homeNewsItems.newsItem
    Column(
        modifier = Modifier
            .padding(10.dp)
            .align(Alignment.BottomStart),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding is applied after the background, so the label colour also fills the 5dp by
        // 2dp margin around the text.
        Box(
            modifier = Modifier
                .background(themes.colors.labelBackground)
                .padding(horizontal = 5.dp)
                .padding(vertical = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(text = label.uppercase(), style = themes.textStyles.label)
        }
        Spacer(modifier = Modifier.size(5.dp))
        // Capped at three lines and ellipsized, so a long title cannot grow past the fixed box
        // height.
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = themes.textStyles.title
        )
    }
}

@Composable
private fun BoxScope.NewsItemBackground(src: String, alt: String) {
    val themes = LocalThemeData.current.homeNewsItems.newsItem
    // Cropped to fill the width, so images with different aspect ratios fill the card without
    // letterboxing.
    AsyncImage(
        model = src,
        contentDescription = alt,
        modifier = Modifier.fillMaxWidth(),
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop
    )
    // Gradient overlay over the bottom part of the image
    val colors = listOf(
        themes.colors.gradientOverlayBase.copy(alpha = 0.0f),
        themes.colors.gradientOverlayBase.copy(alpha = 0.85f)
    )
    // Declared after the image so it draws on top of it, and aligned to the bottom so the fraction
    // of the height it fills sits under the title, keeping the light title text readable over any
    // picture.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(themes.dimensions.gradientOverlayFraction)
            .background(brush = Brush.verticalGradient(colors))
            .align(Alignment.BottomStart)
    )
}
