/*
 * Maps each text element of the video UI onto one of the role fonts of an AmaliaVideoUiFonts.
 * Every member reads the configured value on each call, and nothing is cached.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.fonts

import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiFonts

/**
 * Gives each text of the video UI its font from the configured [AmaliaVideoUiFonts].
 */
public class AmaliaVideoUiFontsProvider(
    private val fontsProvider: AmaliaVideoUiFonts,
) {
    @get:FontRes
    public val errorMessage: Int get() = fontsProvider.bodySmall

    /**
     * Duration, volumeLabel, liveIndicator and clickout all share the labelText font.
     */
    @get:FontRes
    public val duration: Int get() = fontsProvider.labelText

    @get:FontRes
    public val volumeLabel: Int get() = fontsProvider.labelText

    @get:FontRes
    public val liveIndicator: Int get() = fontsProvider.labelText

    @get:FontRes
    public val clickout: Int get() = fontsProvider.labelText

    @get:FontRes
    public val recommendations: Int get() = fontsProvider.headingSmall

    /**
     * Unlike its neighbours this is a function, but it is read the same way, from bodyLarge.
     */
    @FontRes
    public fun getZiggoDuration(): Int = fontsProvider.bodyLarge
}
