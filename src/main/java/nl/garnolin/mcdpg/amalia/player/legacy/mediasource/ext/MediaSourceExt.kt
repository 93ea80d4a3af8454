package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.model.Clickout
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastShow
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ProductionInfoMeta
import nl.garnolin.mcdpg.amalia.model.User
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource

/**
 * A null receiver, or a source whose production info is missing, counts as not live; radio is
 * always treated as live.
 */
internal val AmaliaMediaSource?.isLive: Boolean
    inline get() = when (this) {
        is ProductionMediaSource -> productionInfo?.live ?: false
        is MyChannelsMediaSource -> extra?.productionInfo?.live ?: false
        is UrlMediaSource -> isLive
        is RadioMediaSource -> true
        else -> false
    }

/**
 * Every path without production info, including null, falls back to "free".
 */
internal val AmaliaMediaSource?.authLevel: String
    inline get() = when (this) {
        is ProductionMediaSource -> productionInfo?.authLevel ?: "free"
        is MyChannelsMediaSource -> extra?.productionInfo?.authLevel ?: "free"
        is RadioMediaSource -> "free"
        is UrlMediaSource -> "free"
        else -> "free"
    }
/**
 * Only production and MyChannels sources can carry a skin, and the match on "ziggo" is exact and
 * case-sensitive.
 */
internal val AmaliaMediaSource?.isZiggoSkin: Boolean
    inline get() = when (this) {
        is ProductionMediaSource -> productionInfo?.playerSkin == "ziggo"
        is MyChannelsMediaSource -> extra?.productionInfo?.playerSkin == "ziggo"
        is RadioMediaSource -> false
        is UrlMediaSource -> false
        else -> false
    }
val AmaliaMediaSource?.productionInfo: ProductionInfo?
    get() = when (this) {
        is ProductionMediaSource -> productionInfo
        is MyChannelsMediaSource -> extra?.productionInfo
        is RadioMediaSource -> null
        is UrlMediaSource -> null
        else -> null
    }

val AmaliaMediaSource?.user: User?
    get() = when (this) {
        is ProductionMediaSource -> user
        is MyChannelsMediaSource -> user
        else -> null
    }

val AmaliaMediaSource?.myChannelsPodcastShow: MyChannelsPodcastShow?
    get() = if (this is MyChannelsPodcastMediaSource) {
        // Null until the podcast episode metadata has been loaded into extra.
        extra?.podcastEpisode?.show
    } else {
        null
    }

/**
 * -1 stands for an unknown duration, for every source type without a known length and for a null
 * receiver.
 */
val AmaliaMediaSource?.duration: Long
    get() = when (this) {
        is UrlMediaSource -> duration
        is MyChannelsMediaSource -> extra?.productionInfo?.durationMs ?: -1L
        is ProductionMediaSource -> productionInfo?.durationMs ?: -1L
        else -> -1L
    }

/**
 * Ad sources always count as ads enabled; content sources follow their production info and default
 * to false.
 */
val AmaliaMediaSource?.isAdsEnabled: Boolean
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.adsEnabled ?: false
        is MyChannelsMediaSource -> extra?.productionInfo?.adsEnabled ?: false
        is AdMediaSource -> true
        is UrlMediaSource -> false
        is RadioMediaSource -> false
        is OmnyMediaSource -> false
        else -> false
    }

val AmaliaMediaSource?.channel: ProductionInfoMeta?
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.channel
        is MyChannelsMediaSource -> extra?.productionInfo?.channel
        is RadioMediaSource -> null
        is UrlMediaSource -> null
        else -> null
    }

val AmaliaMediaSource?.show: ProductionInfoMeta?
    get() = when (this) {
        is ProductionMediaSource -> productionInfo?.show
        is MyChannelsMediaSource -> extra?.productionInfo?.show
        is RadioMediaSource -> null
        is UrlMediaSource -> null
        else -> null
    }

val AmaliaMediaSource?.playbackOptions: PlaybackOptions?
    get() = productionInfo?.options

/**
 * Always returns a new map, which stays empty when there is no production info, so callers can
 * send it unconditionally.
 */
val AmaliaMediaSource?.videoBody: HashMap<String, String>
    get() = hashMapOf<String, String>().apply {
        productionInfo?.run {
            put("title", title)
            put("id", id)
        }
    }

val AmaliaMediaSource?.channelBody: HashMap<String, String>
    get() = hashMapOf<String, String>().apply {
        channel?.run {
            // A missing title becomes "" so the map never holds a null value; id is turned into
            // text with toString().
            put("title", title ?: "")
            put("id", id.toString())
        }
    }

val AmaliaMediaSource?.showBody: HashMap<String, String>
    get() = hashMapOf<String, String>().apply {
        show?.run {
            put("id", id.toString())
            put("title", title ?: "")
        }
    }

val AmaliaMediaSource?.playerOptionsBody: HashMap<String, Any?>
    get() = hashMapOf<String, Any?>().apply {
        // Values may be null here, which is why this map is typed Any? unlike the other bodies.
        playbackOptions?.run {
            put("automute", autoMute)
            put("autoplay", autoPlay)
            put("sticky", sticky)
        }
    }

/**
 * Sources without production info give "", so they never count as branded content.
 */
val AmaliaMediaSource?.origin: String
    get() = productionInfo?.origin ?: ""

val AmaliaMediaSource?.isBrandedContent: Boolean
    get() = origin == "origin_branded_content"

val AmaliaMediaSource?.title: String
    get() = when (this) {
        is AudioAmaliaMediaSource -> title ?: ""
        is ProductionMediaSource,
        is MyChannelsMediaSource -> productionInfo?.title ?: ""
        is GameAdMediaSource -> ""
        is UrlAdMediaSource -> ""
        is UrlMediaSource -> ""
        // Listing every subtype plus null makes this when exhaustive with no else branch, so a new
        // AmaliaMediaSource subtype fails to compile until a title is chosen for it.
        null -> ""
    }

val AmaliaMediaSource?.subtitle: String?
    get() = when (this) {
        is MyChannelsMediaSource,
        is ProductionMediaSource -> show?.title
        is MyChannelsPodcastMediaSource -> myChannelsPodcastShow?.title
        else -> null
    }

val AmaliaMediaSource?.poster: String?
    get() = when (this) {
        is MyChannelsMediaSource,
        is ProductionMediaSource -> productionInfo?.image?.buildUrl()
        is UrlMediaSource -> thumbnail
        is RadioMediaSource -> thumbnail
        is AudioAmaliaMediaSource -> imageUrl
        else -> null
    }

// A Ziggo skin wraps the source's own use case (or the default embed one).
val AmaliaMediaSource?.usecase: PlayerUsecase
    get() = if (isZiggoSkin) {
        ZiggoUsecase().apply {
            // Inside apply, this is the ZiggoUsecase, so the labelled receiver is needed to read
            // the media source's own usecase rather than the wrapper's.
            clientUsecase = (this@usecase?.usecase ?: EmbedUsecase.createDefault())
        }
    } else {
        this?.usecase ?: EmbedUsecase.createDefault()
    }

val AmaliaMediaSource?.clickout: Clickout?
    get() = when (this) {
        is ProductionMediaSource,
        is MyChannelsMediaSource -> productionInfo?.clickout
        is RadioMediaSource -> null
        is UrlMediaSource -> null
        else -> null
    }

val AmaliaMediaSource?.contentId: String
    get() = when (this) {
        is MyChannelsMediaSource -> mcId
        is ProductionMediaSource -> productionInfo?.id ?: ""
        is MyChannelsPodcastMediaSource -> id
        is OmnyMediaSource -> clipId
        is RadioMediaSource -> id
        is ArticleAudioMediaSource -> id
        is GameAdMediaSource -> ""
        is UrlAdMediaSource -> ""
        is UrlMediaSource -> ""
        // No else branch here, so a new AmaliaMediaSource subtype fails to compile until it is
        // given a content id; the empty string marks sources that have none.
        null -> ""
    }

// Prefers the id of the loaded metadata, falling back to the requested id.
val AmaliaMediaSource?.resolvedContentId: String
    get() = when (this) {
        is MyChannelsMediaSource -> extra?.productionInfo?.id ?: mcId
        is ProductionMediaSource -> productionInfo?.id ?: ""
        is MyChannelsPodcastMediaSource -> extra?.podcastEpisode?.id ?: id
        is OmnyMediaSource -> extra?.clip?.id ?: clipId
        is RadioMediaSource -> id
        is ArticleAudioMediaSource -> id
        is GameAdMediaSource -> ""
        is UrlAdMediaSource -> ""
        is UrlMediaSource -> ""
        // Like contentId, this stays exhaustive without else; each branch falls back to the
        // requested id when the extra metadata has not been loaded.
        null -> ""
    }

val AmaliaMediaSource?.shareUrl: String?
    get() = productionInfo?.shareUrl
