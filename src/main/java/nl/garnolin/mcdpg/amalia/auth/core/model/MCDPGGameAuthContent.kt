package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a game to check the auth state for.
 *
 * @property contentId the unique ID of the game
 */
@Parcelize
public data class MCDPGGameAuthContent(
    override val contentId: String
) : MCDPGAuthContent, Parcelable
