package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a piece of content to check the auth state for.
 * This content specifically refers to video.
 * Video can be free, authenticated or subscribed.
 */
public sealed class MCDPGVideoAuthContent : MCDPGAuthContent {

    /**
     * Free content to check auth state on.
     *
     * @property contentId the unique ID of the content to check
     */
    @Parcelize
    public data class Free(override val contentId: String) : MCDPGVideoAuthContent(), Parcelable

    /**
     * Authenticated content to check auth state on.
     *
     * @property contentId the unique ID of the content to check
     */
    @Parcelize
    public data class Authenticated(override val contentId: String) : MCDPGVideoAuthContent(), Parcelable

    /**
     * Subscribed content to check auth state on.
     *
     * @property contentId the unique ID of the content to check
     */
    @Parcelize
    public data class Subscribed(override val contentId: String) : MCDPGVideoAuthContent(), Parcelable
}
