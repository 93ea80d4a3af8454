/*
 * Checks how OverviewTitleViewDataMapper turns a block title into view data for different brands.
 * A blank title produces only the brand's divider. For the other brands, the mapper either
 * uppercases the text or keeps its casing, and sets the divider's position and width accordingly.
 */
package nl.pellatix.edition.overview.presentation.title

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OverviewTitleViewDataMapperTest {

    @Test
    fun blankTitleKeepsOnlyTheBrandDivider() {
        // "  " contains only whitespace, so it counts as blank and produces no title.
        val viewData = OverviewTitleViewDataMapper(DpgBrand.Trouw).map("  ")

        assertNull(viewData.title)
        // The blank title still gets a divider, placed below and sized Size.x0125.
        assertEquals(OverviewBlockTitleViewData.Divider.Below(Size.x0125), viewData.divider)
    }

    @Test
    fun volkskrantTitleIsUppercasedAndParoolKeepsItsCasing() {
        // The same input goes through two brands, so any difference in the result comes from the
        // brand alone.
        val volkskrant = OverviewTitleViewDataMapper(DpgBrand.Volkskrant).map("Binnenland")
        val parool = OverviewTitleViewDataMapper(DpgBrand.Parool).map("Binnenland")

        assertEquals(
            RawString("Binnenland", ViewDataString.StylingOptions.Uppercase),
            volkskrant.title?.text,
        )
        assertEquals(RawString("Binnenland", ViewDataString.StylingOptions.None), parool.title?.text)
        // For the brand that keeps casing, the divider sits above the title with a fixed width of
        // Size.x400.
        assertEquals(
            OverviewBlockTitleViewData.Divider.Above.Width.Fixed(Size.x400),
            (parool.divider as OverviewBlockTitleViewData.Divider.Above).width,
        )
    }
}
