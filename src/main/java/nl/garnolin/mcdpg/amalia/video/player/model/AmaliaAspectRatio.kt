package nl.garnolin.mcdpg.amalia.video.player.model

/**
 * Ratio is width divided by height, e.g. RATIO_16_9 is about 1.778.
 */
enum class AmaliaAspectRatio(private val ratio: Float) {

    RATIO_16_9(16f / 9),
    RATIO_9_16(9f / 16),
    RATIO_4_3(4f / 3),
    RATIO_3_4(3f / 4),
    RATIO_4_5(4f / 5),
    RATIO_5_4(5f / 4),
    RATIO_1_1(1f);

    companion object {
        /**
         * Falls back to 16:9 when no ratio is chosen.
         */
        private val DEFAULT = RATIO_16_9
    }
}
