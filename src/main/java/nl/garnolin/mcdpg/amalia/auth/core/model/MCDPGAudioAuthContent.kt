package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a piece of audio content to check the auth state for.
 */
public sealed class MCDPGAudioAuthContent : MCDPGAuthContent {

    @Parcelize
    public data class Podcast(override val contentId: String) : MCDPGAudioAuthContent(), Parcelable

    @Parcelize
    public data class Radio(override val contentId: String) : MCDPGAudioAuthContent(), Parcelable

    @Parcelize
    public data class Article(override val contentId: String) : MCDPGAudioAuthContent(), Parcelable
}
