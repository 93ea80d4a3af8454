package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable

/**
 * A piece of content to check the auth state for.
 */
public interface MCDPGAuthContent : Parcelable {
    /**
     * The unique ID of the content to check.
     */
    public val contentId: String
}
