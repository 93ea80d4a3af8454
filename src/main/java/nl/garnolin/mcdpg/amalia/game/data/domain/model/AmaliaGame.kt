package nl.garnolin.mcdpg.amalia.game.data.domain.model

import kotlinx.serialization.json.JsonObject

/**
 * Detailed information about a specific game.
 */
class AmaliaGame(
    /**
     * ID of the game.
     */
    val id: String,
    /**
     * Title of the game.
     */
    val title: String,
    /**
     * Genre of the game.
     */
    val genre: String,
    /**
     * URL pointing to the description of the game.
     */
    val descriptionUrl: String,
    /**
     * Origin of the game.
     */
    val origin: String,
    /**
     * The config the server sends over for this individual game.
     */
    val startParams: JsonObject,
    /**
     * The url to load in the webView.
     */
    val url: String,
    /**
     * Boolean specifying if [url] has ads enabled.
     */
    val isAdsEnabled: Boolean,
    /**
     * Social data for the game.
     */
    val socialData: SocialData,
    /**
     * Type of the game.
     */
    val type: Type,
    /**
     * Status of the game.
     */
    val status: Status,
    /**
     * URL of the thumbnail image of the game.
     */
    val thumbnailUrl: String,
    /**
     * If true, the game is shown in landscape orientation.
     */
    val isLandscape: Boolean,
    /**
     * Content for a successfully completed game, if any.
     */
    val completedSuccess: CompletedSuccess?,
) {
    /**
     * Enum holding each possible game type.
     */
    enum class Type(private val value: String) {
        /**
         * The lowercase string is held privately; nothing here exposes it.
         */
        App("app"),
        Game("game"),
        Puzzle("puzzle"),
        Quiz("quiz"),
    }

    /**
     * Published, unpublished or expired state of the game as a whole, separate from the in-game
     * progress status.
     */
    enum class Status {
        Published,
        Unpublished,
        Expired,
    }

    /**
     * A data class, so its equality is by value and works inside AmaliaGame.equals.
     */
    data class SocialData(
        /**
         * The title to display for social media.
         */
        val title: String,
        /**
         * The url to link to from social media.
         */
        val url: String,
    )

    /**
     * Null on the game when there is no success content; compared by value like SocialData.
     */
    data class CompletedSuccess(
        /**
         * Title displayed for successfully completing the game.
         */
        val title: String,
        /**
         * Subtitle displayed for successfully completing the game.
         */
        val subtitle: String,
        /**
         * URL to the icon image.
         */
        val iconImageUrl: String,
    )

    /**
     * Equality compares every constructor property, so two games with the same id but any other
     * differing field are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaGame) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (genre != other.genre) return false
        if (descriptionUrl != other.descriptionUrl) return false
        if (origin != other.origin) return false
        /**
         * startParams is compared as a JsonObject, so the whole server config must match, not only
         * the game identity.
         */
        if (startParams != other.startParams) return false
        if (url != other.url) return false
        if (isAdsEnabled != other.isAdsEnabled) return false
        if (socialData != other.socialData) return false
        if (type != other.type) return false
        if (status != other.status) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (isLandscape != other.isLandscape) return false
        if (completedSuccess != other.completedSuccess) return false

        return true
    }

    /**
     * Uses the same properties as equals so that equal games always hash alike; keep both lists in
     * step when adding a field.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + genre.hashCode()
        result = 31 * result + descriptionUrl.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + startParams.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + isAdsEnabled.hashCode()
        result = 31 * result + socialData.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + isLandscape.hashCode()
        // A null completedSuccess contributes 0 to the hash, matching equals treating two nulls as
        // equal.
        result = 31 * result + (completedSuccess?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints startParams and every URL in full, so the output can be long.
     */
    override fun toString(): String {
        return "AmaliaGame(id=$id, title=$title, genre=$genre, descriptionUrl=$descriptionUrl, origin=$origin, startParams=$startParams, url=$url, isAdsEnabled=$isAdsEnabled, socialData=$socialData, type=$type, status=$status, thumbnailUrl=$thumbnailUrl, isLandscape=$isLandscape, completedSuccess=$completedSuccess)"
    }
}
