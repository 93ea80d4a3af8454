package nl.garnolin.mcdpg.amalia.player.modern.video.model

/**
 * Player skin variants a video playable can request.
 */
enum class AmaliaVideoSkinType {
    BRAND,
    ZIGGO,
}
