package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * Selects the event origin and which audio-only or video-only events the reducer sends.
 */
enum class AmaliaPlayerTrackingReducerType {
    AudioTracking,
    VideoTracking
}
