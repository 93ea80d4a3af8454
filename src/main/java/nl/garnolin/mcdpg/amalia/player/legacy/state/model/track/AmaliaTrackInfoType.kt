package nl.garnolin.mcdpg.amalia.player.legacy.state.model.track

public enum class AmaliaTrackInfoType {
    Subtitle,

    /**
     * E.g, H264
     */
    Video,

    /**
     * e.g., AAC
     */
    Audio,

    /**
     * Fallback for tracks that match none of the other kinds.
     */
    Unknown,
}
