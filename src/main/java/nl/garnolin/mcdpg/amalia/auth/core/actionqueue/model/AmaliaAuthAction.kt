/*
 * Actions an auth gate can run once playback is allowed, all parcelable: start an activity with an
 * intent, or play audio for a podcast intent or for an article, given its metadata and tracking
 * parameters.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent

/**
 * An action that an auth gate runs once playback is allowed.
 */
sealed class AmaliaAuthAction : Parcelable {

    @Parcelize
    data class StartIntent(val type: Type, val intent: Intent) : AmaliaAuthAction() {
        /**
         * A single type, so a when over it needs no other branch.
         */
        enum class Type { Activity }
    }

    /**
     * Starts audio playback of the given content.
     */
    sealed class PlayAudio : AmaliaAuthAction() {
        @Parcelize
        internal data class Podcast(val intent: AmaliaPodcastIntent) : PlayAudio()

        @Parcelize
        internal data class Article(
            val metadata: MCDPGArticleAudioMetadata,
            val trackingParameters: AmaliaAudioTrackingParameters,
        ) : PlayAudio()
    }
}
