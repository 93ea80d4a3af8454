package nl.pellatix.ui.compose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class BrandColorsTest {

    @Test
    fun defaultsChainedInTheBaseFollowTheBrandsOverrides() {
        // The feed's toolbar and section headers read these; a resource id of 0 made AppColors throw.
        assertNotEquals(0, BrandColors.sectionSubtitleTextColor)
        assertEquals(BrandColors.sectionTitleTextColor, BrandColors.sectionSubtitleTextColor)
        assertEquals(BrandColors.listTeaserSubLabelColor, BrandColors.toolbarTextColor)
        assertEquals(BrandColors.colorImageTeaserTextRes, BrandColors.retryButtonTextColor)
    }
}
