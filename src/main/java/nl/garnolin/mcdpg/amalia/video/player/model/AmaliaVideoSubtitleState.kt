package nl.garnolin.mcdpg.amalia.video.player.model

/**
 * [AmaliaVideoSubtitleState] is an interface defining the possible states of the video subtitles.
 */
public sealed interface AmaliaVideoSubtitleState {
    public val subtitleCues: AmaliaSubtitleCues?
}
