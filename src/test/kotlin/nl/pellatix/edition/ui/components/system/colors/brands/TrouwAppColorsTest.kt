/*
 * Checks that the dark Trouw palette uses neutral_1000 for primary text and that this color
 * differs from its primary background, so body text stays visible in dark mode.
 */
package nl.pellatix.edition.ui.components.system.colors.brands

import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrouwAppColorsTest {
    @Test
    fun darkModeBodyTextIsTheReadableNeutralOnTheDarkBackground() {
        assertNotEquals(trouwDarkColors.backgroundPrimary, trouwDarkColors.textPrimary)
        assertEquals(AppDarkColors.neutral_1000, trouwDarkColors.textPrimary)
    }
}
