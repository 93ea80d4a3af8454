package nl.garnolin.mcdpg.amalia.player.common

/**
 * Settings for different buffer sizes in the player.
 *
 * Example usage:
 * ```kotlin
 * BufferSettings(
 *      target = 12_000L,
 *      minimum = 3_000L
 * )
 * ```
 * @param target the target buffer size in milliseconds.
 * @param minimum the minimum buffer before playback.
 */
public data class BufferSettings(
    val target: Long = 12000L,
    val minimum: Long = 4000L,
) {
    public companion object
}
