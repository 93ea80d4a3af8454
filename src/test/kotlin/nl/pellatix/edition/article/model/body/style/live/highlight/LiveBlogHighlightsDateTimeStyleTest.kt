/*
 * Asserts that one ArticleBrand's live blog highlights date-time style and its divider style both
 * take AppFontFamily.LI.nexa as the font family of their compact variant, run under Robolectric.
 */
package nl.pellatix.edition.article.model.body.style.live.highlight

import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveBlogHighlightsDateTimeStyleTest {
    @Test
    fun libelleDateTimeAndDividerTextUseLibellesOwnFont() {
        assertEquals(AppFontFamily.LI.nexa, ArticleBrand.Libelle.toLiveBlogHighlightsDateTimeStyle().compact.fontFamily)
        assertEquals(AppFontFamily.LI.nexa, ArticleBrand.Libelle.toLiveBlogHighlightsDateTimeDividerStyle().compact.fontFamily)
    }
}
