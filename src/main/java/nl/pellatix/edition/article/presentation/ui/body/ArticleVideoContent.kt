package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.MCDPGEmbedControlledVideo
import nl.pellatix.edition.article.model.body.VideoViewData

/**
 * Renders an embedded video for the given id and config, followed by a fixed 32 dp gap so that the
 * next body block never sits flush against the player.
 */
@Composable
fun ArticleVideoContent(video: VideoViewData, viewPool: MCDPGEmbedViewPool, mediaSourceFactory: MCDPGMediaSourceFactory) {
    // The source is built anew on every recomposition of this composable, since the call is not
    // wrapped in remember.
    val source = mediaSourceFactory.createMyChannelsVideo(video.videoId)
    MCDPGEmbedControlledVideo(
        mediaSource = source,
        preferredPlaybackConfiguration = video.configId,
        viewPool = viewPool,
        modifier = Modifier.padding(PaddingValues()),
        pauseOnDispose = true
    )
    VideoBottomSpacer()
}

@Composable
private fun VideoBottomSpacer() {
    Spacer(modifier = Modifier.height(32.dp))
}
