/*
 * Builds a TemplateManager from one product, "carousel", whose first template is conditioned on
 * slot "top" and whose second has no condition. getTemplate picks the first template whose
 * conditions match the slot. A product name ending in "!" still resolves to that product. An
 * unknown product uses fallbackProductName, or returns null without one.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import kotlinx.serialization.json.Json
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which native ad template (from the remote ad config) renders a Xandr native ad, per product and slot. */
class TemplateManagerTest {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
    /**
     * conditions is a list of lists; this one matches when slot equals "top".
     */
    private val products = json.decodeFromString<List<Product>>(
        """[{"name":"carousel","templates":[
              {"template":"top-carousel","conditions":[[{"comparer":"eq","field":"slot","value":"top"}]]},
              {"template":"plain"}]}]""",
    )
    private val templates = json.decodeFromString<List<NativeTemplate>>(
        """[{"name":"top-carousel","template":{"type":"box","views":[{"type":"image","value":"image1"}]}},
            {"name":"plain","template":{"type":"column","views":[]}}]""",
    )
    private val manager = TemplateManager(products, templates)

    @Test
    fun slotConditionPicksTheTemplateAndOtherSlotsGetTheUnconditionalOne() {
        // Slot "top" matches, giving top-carousel: a Box holding one Image.
        val top = manager.getTemplate("top", "carousel") as NativeAdModel.Box
        assertTrue(top.nativeAdModels.single() is NativeAdModel.Image)

        // Slot "bottom" fails the condition and gets the unconditional "plain" Column.
        assertTrue(manager.getTemplate("bottom", "carousel!") is NativeAdModel.Column)
    }

    @Test
    fun unknownProductUsesTheFallbackProductOrNothing() {
        // "video" is unknown, so the fallback carousel's rule for slot "top" picks the Box.
        assertTrue(manager.getTemplate("top", "video", fallbackProductName = "carousel") is NativeAdModel.Box)
        // With no fallback, an unknown product yields null.
        assertNull(manager.getTemplate("top", "video"))
    }
}
