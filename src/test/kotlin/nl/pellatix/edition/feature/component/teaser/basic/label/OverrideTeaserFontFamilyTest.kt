/*
 * Checks that a teaser title carrying a typography set name the app does not map is handled as
 * having no set. TeaserContentViewDataMapper gives it a null typographySet. Inside AppTheme,
 * overrideFontFamily returns the same TextStyle for the title's raw set as it does for null. The
 * styles are produced inside a Robolectric activity's composition and captured for comparison
 * afterwards.
 */
package nl.pellatix.edition.feature.component.teaser.basic.label

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feature.component.mappers.LabelBorderMapper
import nl.pellatix.edition.feature.component.mappers.StyleableLabelSubLabelMapper
import nl.pellatix.edition.feature.component.mappers.TeaserContentViewDataMapper
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.TeaserTypographySet
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.di.DpgBrandModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverrideTeaserFontFamilyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTitleWithATypographySetTheAppDoesNotKnowKeepsTheDefaultStyle() {
        val brand = DpgBrandModule().providesDpgBrand()
        // A set that a newer server sends, as a teaser's title (and an image teaser's title) carries it.
        val title = TeaserTitleElement("Storm verwacht aan de kust", null, "Headline", 1.0)

        // The mapper receives the single title element, with false as its second argument.
        val mapped = TeaserContentViewDataMapper(brand, LabelBorderMapper(brand), StyleableLabelSubLabelMapper(brand))(listOf(title), false)
        // The unknown set name maps to null rather than to any TeaserTypographySet.
        assertEquals(listOf<TeaserTypographySet?>(null), mapped.map { (it as TeaserContentViewData.TitleElement).typographySet })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Filled by the composition below and read only after waitForIdle.
        var styles: List<TextStyle> = emptyList()
        activity.setContent {
            AppTheme(brand = brand) {
                val style = TextStyle(fontSize = 20.sp)
                // Both calls start from the same 20 sp style. The cast picks the
                // TeaserTypographySet? overload, so the title's own value and the no-set case go
                // through different overloads.
                styles = listOf(style.overrideFontFamily(title.typographySet), style.overrideFontFamily(null as TeaserTypographySet?))
            }
        }
        compose.waitForIdle()

        // The unknown set leaves the base style exactly as null does.
        assertEquals(styles[1], styles[0])
        // Drains pending main-looper work before the activity is left behind.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
