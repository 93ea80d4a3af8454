package nl.pellatix.edition.article.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.pellatix.edition.article.presentation.ArticleViewModel

@Composable
internal fun ArticleTextToSpeechHandler(viewModel: ArticleViewModel) {
    val context = LocalContext.current

    // Keyed on Unit, so the collector starts once and lasts as long as this composable; it is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {
        // Every event opens the audio player activity, marked not premium, from the current
        // context.
        viewModel.textToSpeechEvent.collect { event ->
            context.startActivity(
                MCDPGAudioIntentFactory.create().createArticleAudioIntent(
                    metadata =
                        MCDPGArticleAudioMetadata(
                            publicationId = event.articleUrn,
                            title = event.title,
                            imageUrl = event.imageUrl,
                            shareUrl = event.articleUrl,
                            isPremium = false,
                        ),
                    appMayMinimizePlayer = true,
                    playbackMode = MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed,
                ),
            )
        }
    }
}
