package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

@Composable
fun GameAdContainer(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(LocalGameContainerColors.current.adContainerBackground)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GameInformation(
            title = gameConfig.meta.title,
            thumbnailUrl = gameConfig.meta.thumbnailUrl,
            showIcon = gameConfig.orientation == AmaliaGameConfig.Orientation.Portrait
        )

        // Weights 1 and 6 split the leftover height, so the ad player sits about one seventh of
        // the way down the free space rather than centred.
        Spacer(modifier = Modifier.weight(1f))

        GameAdPlayer(
            stateKey = stateKey,
            gameConfig = gameConfig,
            adType = adType,
            onEvent = onEvent
        )

        Spacer(
            modifier = Modifier.weight(6f)
        )
    }
}

@Composable
private fun AdPlayerLoadingView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun GameAdPlayer(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit
) {
    val color = LocalGameContainerColors.current.adContainerText
    // Exhaustive over GameAdType, so a new ad type fails to compile until it gets its own leading
    // text.
    val leadingTextKey = when (adType) {
        GameAdType.Rewarded -> StringKey.Media.Game.RewardedAdLeadingText
        GameAdType.Preroll -> StringKey.Media.Game.PrerollLeadingText
    }
    val leadingText = provideString(key = leadingTextKey)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = leadingText,
            modifier = Modifier
                .fillMaxWidth(),
            color = color,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(24.dp))

        // Height follows width at 16:9; with the column filling the width, a 360dp wide screen
        // gives a 202.5dp tall ad box.
        Box(
            modifier = Modifier.aspectRatio(16f / 9f)
        ) {
            // Starts true, so the spinner covers the ad box until GameAd reports Ready; a later
            // Loading puts it back.
            val isLoading = remember { mutableStateOf(true) }
            GameAd(
                stateKey = stateKey,
                gameConfig = gameConfig,
                onEvent = { event ->
                    when (event) {
                        GameAdEvent.FirstTimeReady -> {
                            onEvent(GameAdContainerEvent.FirstTimeReady)
                        }
                        GameAdEvent.Completed -> {
                            onEvent(GameAdContainerEvent.Completed)
                        }
                        is GameAdEvent.Error -> {
                            // Maps the ad's error onto the container's own error type, carrying
                            // the exception through unchanged so callers need not depend on
                            // GameAdEvent.
                            val containerEvent = when (event) {
                                GameAdEvent.Error.Generic -> GameAdContainerEvent.Error.Generic
                                is GameAdEvent.Error.Exception -> GameAdContainerEvent.Error.Exception(
                                    event.exception
                                )
                            }
                            onEvent(containerEvent)
                        }
                        // Ready and Loading only drive the local spinner and are never forwarded
                        // to onEvent; the container's caller sees FirstTimeReady, Completed and
                        // errors only.
                        GameAdEvent.Ready -> isLoading.value = false
                        GameAdEvent.Loading -> isLoading.value = true
                    }
                }
            )

            // Drawn after GameAd inside the same Box, so the spinner sits on top of the ad rather
            // than replacing it, and GameAd stays composed while loading.
            if (isLoading.value) {
                AdPlayerLoadingView()
            }
        }
    }
}

@Composable
private fun GameInformation(
    title: String,
    thumbnailUrl: String,
    showIcon: Boolean
) {
    val color = LocalGameContainerColors.current.adContainerText
    Column(
        modifier = Modifier
            .wrapContentSize()
            // Margin
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40dp top gap belongs to the icon, so without the icon the title starts right after
        // the 16dp spacer.
        if (showIcon) {
            Spacer(modifier = Modifier.size(40.dp))

            UrlImage(
                url = thumbnailUrl,
                modifier = Modifier
                    .size(72.dp)
            )
        }
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = title,
            color = color,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun UrlImage(
    url: String,
    modifier: Modifier = Modifier
) {
    // No content description, so accessibility services skip the thumbnail; the title text next to
    // it carries the name.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
