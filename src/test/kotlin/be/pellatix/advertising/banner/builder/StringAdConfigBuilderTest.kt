/*
 * Builds an AdConfig.Dfp from a single DFP placement JSON through StringAdConfigBuilder. The tests
 * check how the targeting layers merge and how a client-side config patches the placement.
 * Placement targeting, then Android targeting, then client targeting apply, with later layers
 * overriding earlier ones and null values dropped. A client-side config whose condition matches
 * rewrites the ad unit.
 */
package be.pellatix.advertising.banner.builder

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.banner.model.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the app (AdvertisementConfigRepositoryImpl) turns a placement's config-service JSON into an ad request config. */
@RunWith(RobolectricTestRunner::class)
class StringAdConfigBuilderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * When the targeting field section equals sport, the "E" diff replaces adUnitAndroid's lhs
     * value with its rhs.
     */
    private val placement = """
        {"provider":"dfp","adUnitAndroid":"/1/edition/home","sizes":[{"width":320,"height":250}],
         "targeting":{"section":"home","pos":"1","gone":null},"targetingAndroid":{"pos":"2"},
         "clientSideConfigs":[{"conditions":[[{"comparer":"eq","field":"targeting:section","value":"sport"}]],
           "config":[{"kind":"E","path":["adUnitAndroid"],"lhs":"/1/edition/home","rhs":"/1/edition/sport"}]}]}
    """.trimIndent()

    /**
     * Casts to Dfp because the provider is dfp; the TC string is passed as the GDPR consent.
     */
    private fun build(clientTargeting: Map<String, String?>) =
        StringAdConfigBuilder().build(context, placement, null, "tc-string", clientTargeting, emptyMap()) as AdConfig.Dfp

    @Test
    fun dfpPlacementKeepsItsAdUnitAndLayersTheTargeting() {
        val config = build(mapOf("section" to "home"))

        assertEquals("/1/edition/home", config.adUnit)
        // Worked example: pos goes from 1 (placement) to 2 (Android), and the client gives none;
        // "gone" is null and drops out.
        assertEquals(mapOf("section" to "home", "pos" to "2"), config.targeting)
        assertEquals("tc-string", config.gdprConsent)
        assertEquals(320, config.sizes.single().width)
    }

    @Test
    fun clientSideConfigWhoseConditionMatchesPatchesThePlacement() {
        // Section sport matches the condition, and the client's pos 3 overrides the Android value
        // 2.
        val config = build(mapOf("section" to "sport", "pos" to "3"))

        assertEquals("/1/edition/sport", config.adUnit)
        assertEquals("3", config.targeting["pos"])
    }
}
