package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.Embed
import nl.pellatix.edition.article.model.body.EmbedViewData

/**
 * The consent check comes first, so no embed ids or content reach the view data until consent is
 * given for embeds that need it.
 */
internal fun Block.EmbedBlock.toViewData(isSocialConsentGiven: Boolean): EmbedViewData {
    if (isSocialConsentNeeded && isSocialConsentGiven.not()) {
        return EmbedViewData.ConsentRequired(blockId = blockId)
    }
    // Local val lets the smart cast apply to each embed subtype; any unlisted embed type falls
    // back to the default view data with only content.
    return when (val embed = embed) {
        is Embed.YoutubeEmbed -> EmbedViewData.YoutubeEmbedViewData(
            blockId = blockId,
            content = content,
            videoId = embed.sourceId,
        )

        is Embed.TwitterEmbed -> EmbedViewData.TwitterEmbedViewData(
            blockId = blockId,
            content = content,
            tweetId = embed.tweetId,
            hideConversation = embed.hideConversation,
        )

        is Embed.FacebookEmbed -> EmbedViewData.FacebookEmbedViewData(
            blockId = blockId,
            content = content,
            facebookEmbedType = embed.type,
        )

        is Embed.InstagramEmbed -> EmbedViewData.InstagramEmbedViewData(
            blockId = blockId,
            content = content,
            postId = embed.postId,
            snippetWithoutScript = embed.snippetWithoutScript,
        )

        else -> EmbedViewData.DefaultEmbedViewData(
            blockId = blockId,
            content = content,
        )
    }
}
