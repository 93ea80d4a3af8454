package nl.garnolin.mcdpg.amalia.player.common.playbackoptions

import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

public object TufTufConverter {
    /**
     * Encodes five positions in order autoPlay, autoMute, singlePlay, (unset), sticky as T/F/U,
     * then "_" and the brand, e.g. autoPlay=true, autoMute=null, singlePlay=false, sticky=true
     * gives "TUFUT_brand".
     */
    public fun toTufTuf(option: PlaybackOptions): String {
        val autoPlayString: String = ("" +
                when (option.autoPlay) {
                    true -> "T"
                    false -> "F"
                    else -> "U"
                })
            .plus(
                when (option.autoMute) {
                    true -> "T"
                    false -> "F"
                    else -> "U"
                }
            )
            .plus(
                when (option.singlePlay) {
                    true -> "T"
                    false -> "F"
                    else -> "U"
                }
            )
            .plus(
                // The fourth position is always written as unset
                "U"
            )
            .plus(
                when (option.sticky) {
                    true -> "T"
                    false -> "F"
                    else -> "U"
                }
            )

        return "${autoPlayString}_${option.brand}"
    }

    private fun charToBoolean(char: Char): Boolean? {
        return when (char) {
            'T', 't' -> true
            'F', 'f' -> false
            else -> null
        }
    }

    /**
     * Only the part before the first "_" is read, so the brand is dropped; any malformed prefix
     * yields default PlaybackOptions instead of throwing.
     */
    public fun fromTufTuf(configuration: String): PlaybackOptions {
        val tufTuf = configuration.substringBefore("_")
        return when (isTufTuf(tufTuf)) {
            true -> {
                PlaybackOptions(
                    autoPlay = charToBoolean(tufTuf[0]),
                    autoMute = charToBoolean(tufTuf[1]),
                    singlePlay = charToBoolean(tufTuf[2]),
                    sticky = charToBoolean(tufTuf[4]),
                )
            }
            else -> PlaybackOptions()
        }
    }

    /**
     * Requires exactly five characters from T/F/U in either case, which also guarantees indexes 0
     * to 4 exist when parsing.
     */
    private fun isTufTuf(text: String): Boolean {
        return when {
            text.length != 5 -> false
            text.any { c -> c !in listOf('T', 't', 'U', 'u', 'F', 'f') } -> false
            else -> true
        }
    }
}
