package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the metadata can be passed through Android bundles and intents.
 */
@Parcelize
data class MCDPGArticleAudioMetadata(
    val publicationId: String,
    val title: String,
    val imageUrl: String,
    val shareUrl: String,
    val isPremium: Boolean
) : Parcelable
