/*
 * Checks that AppVersionScreenStateMapper turns one AppInfo into a Success state with eight
 * display rows in a fixed order and a share event whose message is the AppInfo's own toString
 * text. Present values become RawString rows, while missing or empty ones become a single shared
 * ResourceString.
 */
package nl.pellatix.edition.feature.app.info

import nl.pellatix.edition.domain.data.app.info.model.AppInfo
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppVersionScreenStateMapperTest {

    /**
     * The empty second argument and the null fourth argument are the inputs that the second test
     * expects to show up as the not-available ResourceString.
     */
    private val appInfo = AppInfo("Trouw", "", "9.1.0", null, "fid-1", "Pixel", "15", "ad-1")

    @Test
    fun appInfoBecomesRowsInOrderAndAShareableText() {
        val state = AppVersionScreenStateMapper().invoke(appInfo) as AppInfoScreenState.Success

        val values = state.data.values.toList()
        // There is one row for each of the eight AppInfo arguments, and a row stays in place even
        // when its value is null or empty.
        assertEquals(8, values.size)
        assertEquals(RawString("Trouw"), values[0])
        assertEquals(RawString("9.1.0"), values[1])
        assertEquals(RawString("ad-1"), values[5])
        // The shared text is the whole AppInfo rendered by toString, wrapped unchanged in a
        // RawString.
        assertEquals(RawString(appInfo.toString()), (state.appInfoShareViewData.shareEvent as ShareEvent.ViewData).shareMessage)
    }

    @Test
    fun missingOrEmptyIdsShowNotAvailable() {
        val values = (AppVersionScreenStateMapper().invoke(appInfo) as AppInfoScreenState.Success).data.values.toList()

        assertTrue(values[2] is ResourceString)
        assertEquals(values[2], values[3])
        assertEquals(RawString("fid-1"), values[4])
    }
}
