package nl.pellatix.edition.article.domain.model

/**
 * Each embedType is declared in the class body, so equals, hashCode, toString and copy ignore it;
 * embeds compare by constructor fields only.
 */
sealed class Embed {

    data class YoutubeEmbed(
        val sourceId: String
    ) : Embed() {
        private val embedType: String = "YOUTUBE"
    }

    data class FacebookEmbed(
        val type: String?
    ) : Embed() {
        private val embedType: String = "FACEBOOK"
    }

    data class InstagramEmbed(
        val postId: String?,
        val snippetWithoutScript: String?
    ) : Embed() {
        private val embedType: String = "INSTAGRAM"
    }

    data class TwitterEmbed(
        val tweetId: String,
        val hideConversation: Boolean
    ) : Embed() {
        private val embedType: String = "TWITTER"
    }

    data object UnknownEmbed : Embed() {
        private val embedType: String = "UNKNOWN"
    }
}
