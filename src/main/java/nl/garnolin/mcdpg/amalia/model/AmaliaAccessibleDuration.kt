package nl.garnolin.mcdpg.amalia.model

/**
 * Represents the video duration in a human readable form.
 *
 * Using this model, the duration value of a video can be formatted appropriately for accessibility requirements.
 * For example, for a screenreader 3:30 should not be read "three thirty" but rather "three minutes and thirty seconds".
 * Also the number of milliseconds should be accessible in the duration of videos.
 *
 * @param millis The actual duration of the video in milliseconds.
 * @param formattedText A string representation of the video's duration.
 * @param contentDescription A human-readable string suitable for screenreaders.
 */
data class AmaliaAccessibleDuration(
    val millis: Long,
    val formattedText: String,
    val contentDescription: String
)
