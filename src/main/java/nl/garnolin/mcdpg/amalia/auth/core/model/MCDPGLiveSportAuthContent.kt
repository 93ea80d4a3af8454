package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a piece of content to check the auth state for.
 * This content specifically refers to live sport.
 * @property contentId the unique ID of the content to check
 */
@Parcelize
public data class MCDPGLiveSportAuthContent(
    override val contentId: String
) : MCDPGAuthContent, Parcelable
