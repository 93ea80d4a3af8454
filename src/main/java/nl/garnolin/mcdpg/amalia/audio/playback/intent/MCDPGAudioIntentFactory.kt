package nl.garnolin.mcdpg.amalia.audio.playback.intent

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent

/**
 * Builds the intents that open the audio player. Podcasts and article audio pass their auth gate
 * first, which then starts playback (when asked) and opens the current audio page.
 */
public class MCDPGAudioIntentFactory(private val context: Context) {

    public fun createAudioPlayerIntent(): Intent = AmaliaCurrentAudioActivity.createIntent(context)

    public fun createPodcastIntent(podcastId: String, autoPlay: Boolean, playbackMode: MCDPGAudioPlayerPlaybackMode): Intent {
        val play = AmaliaAuthAction.PlayAudio.Podcast(AmaliaPodcastIntent(podcastId, trackingParameters(playbackMode)))
        return PodcastAuthGateActivity.newIntent(context, podcastId, actionQueue(play.takeIf { autoPlay }))
    }

    /**
     * [appMayMinimizePlayer] tells whether the app shows the miniplayer once the page is closed;
     * the page is the same either way.
     */
    public fun createArticleAudioIntent(
        metadata: MCDPGArticleAudioMetadata,
        appMayMinimizePlayer: Boolean,
        playbackMode: MCDPGAudioPlayerPlaybackMode,
    ): Intent = AmaliaAuthGateActivity.newIntent(
        context,
        MCDPGAudioAuthContent.Article(metadata.publicationId),
        actionQueue(AmaliaAuthAction.PlayAudio.Article(metadata, trackingParameters(playbackMode))),
    )

    private fun actionQueue(play: AmaliaAuthAction.PlayAudio?): AmaliaAuthActionQueue = AmaliaAuthActionQueue(
        listOfNotNull(play, AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, createAudioPlayerIntent())),
    )

    private fun trackingParameters(playbackMode: MCDPGAudioPlayerPlaybackMode) = AmaliaAudioTrackingParameters(
        sessionId = AmaliaPlayerModernSessionIdProvider.new(),
        startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
        playbackMode = playbackMode,
    )

    public companion object {
        /**
         * The factory of the installed audio playback module; Koin must be started.
         */
        public fun create(): MCDPGAudioIntentFactory =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    }
}
