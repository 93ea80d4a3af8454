/*
 * Renders Xandr native ads through a XandrAd set as a ComponentActivity's content and checks the
 * Compose output by text and test tag. TemplateManager maps product "showcase" to a column
 * template and product "lead" to a two-page lead form. fill() builds a NativeAdResponse with fixed
 * texts and an ELEMENT JSON whose body1/body2 entries become carousel pages. Fills go in through
 * onNativeAdResponse or addNativeAdvertisement. The lead form test checks that required and regex
 * validation block a post until the address is valid, that the posted JSON carries the auction id
 * and form data, and that the thank-you page shows.
 */
package be.pellatix.advertising.banner.xandr

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.NativeAdConfig
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentModel.Leadgen
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.view.XandrAd
import com.appnexus.opensdk.ANAdResponseInfo
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Xandr native ads rendered in Compose from their template (remote ad config), as XandrAd adds them after a fill. */
@RunWith(RobolectricTestRunner::class)
class NativeAdRenderingTest {
    /**
     * An empty compose rule, because XandrAd sets the content on the activity and the rule only
     * inspects it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val responses = mutableListOf<AdResponse>()
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
    /**
     * The first list maps product names to template names; the second defines the templates.
     * Showcase is a column of a header, a title label, a 300-wide carousel of bodyIdx labels and a
     * call-to-action button formatted "%s »". Lead-form has page 0, with an email input validated
     * under id "mail", a label showing that id's errors and a submit to page 1, and page 1, a
     * closing label.
     */
    private val templates = TemplateManager(
        json.decodeFromString("""[{"name":"showcase","templates":[{"template":"showcase"}]},
            {"name":"lead","templates":[{"template":"lead-form"}]}]"""),
        json.decodeFromString(
            """[{"name":"showcase","template":{"type":"column","views":[{"type":"header","label":{}},
                  {"type":"label","valueType":"title"},
                  {"type":"carousel","pageWidth":300,"views":[{"type":"label","valueType":"bodyIdx"}]},
                  {"type":"button","valueType":"callToAction","label":{"valueType":"callToAction","textFormatAndroid":"%s »"}}]}},
                {"name":"lead-form","template":{"type":"leadform","pages":[{"type":"column","views":[
                  {"type":"leadformInput","fieldName":"email","color":{},"placeholder":"E-mail","validation":{"id":"mail",
                    "required":true,"regex":"[^@ ]+@[^@ ]+","messageRequired":"Vul je e-mailadres in","messageValidation":"Geen e-mailadres"}},
                  {"type":"validationLabel","errorId":"mail"},
                  {"type":"leadformSubmit","pageNumber":1,"label":{"textFormatAndroid":"Verstuur"}}]},
                  {"type":"label","textFormatAndroid":"Bedankt"}]}}]""",
        ),
    )
    private val config = XandrAdConfig(
        memberId = null, slotName = "article-1", inventoryCode = "edition_app_article", sizes = emptyList(),
        targeting = emptyMap(), targetingArrayKeys = emptyList(), targetingFilterKeys = null, deviceTargetingMappings = emptyMap(),
        consents = null, headerBidding = null, nativeAdConfig = NativeAdConfig(null, "Lees meer", null, null), adUx = AdUx(),
        adPerformance = AdPerformance(), adType = AdType(native = true), userIds = emptyMap(), preferredPublisherId = emptyList(),
        externalUserIds = emptyList(), automaticallyAddedDeviceIds = XandrAutomaticallyAddedDeviceIds(),
    )
    /**
     * Set as the activity's content view so the compose rule can find its nodes.
     */
    private val ad = XandrAd(
        brandDomain = null, bannerAdView = BannerAdView(activity), lifecycle = activity.lifecycle,
        listener = object : AdResponseListener {
            override fun onAdResponse(adResponse: AdResponse) {
                responses += adResponse
            }
        },
        xandrAdLoadedHandler = XandrAdLoadedHandler(shouldCollapse = true), templateManager = templates, adConfig = config,
        trackingEventsManager = null, performanceTracker = null, identifier = null,
    ).also { activity.setContentView(it) }

    @Test
    fun aFilledNativeAdShowsItsTemplateWithTheAnswersTextsAndACarouselPagePerSubItem() {
        // The default fill carries body1 and body2, so the carousel should get two pages.
        ad.onNativeAdResponse(fill())

        compose.onNodeWithText("Xandr native advertentie").assertIsDisplayed()
        compose.onNodeWithText("Zomer in Zeeland").assertIsDisplayed()
        // The call to action "Doe mee" passed through the "%s »" format.
        compose.onNodeWithText("Doe mee »").assertIsDisplayed()
        compose.onNodeWithText("Eerste slide").assertIsDisplayed()
        // The second carousel page starts off screen; scrolling the tagged carousel to index 1
        // brings it into view.
        compose.onNodeWithTag("Carousel test tag").performScrollToIndex(1)
        compose.onNodeWithText("Tweede slide").assertIsDisplayed()
    }

    @Test
    fun aFillWithoutCarouselItemsStillShowsTheAd() {
        // An element with no bodyN keys: the template still renders without carousel pages.
        ad.onNativeAdResponse(fill("""{"address":"showcase","link":{"url":"https://zeeland.example"}}"""))

        compose.onNodeWithText("Zomer in Zeeland").assertIsDisplayed()
    }

    @Test
    fun theLeadFormBlocksAMissingOrInvalidAddressAndSubmitsAValidOne() {
        val posted = mutableListOf<String>()
        // The interceptor copies each request body into a Buffer, records it as UTF-8 and answers
        // 200 with "{}".
        HttpClient(5000, OkHttpClient.Builder().addInterceptor { chain ->
            posted += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }.build())
        // A lead product ("...!") fetches its leadgen first; XandrAd then adds the ad with it.
        ad.addNativeAdvertisement(
            NativeAdResponseModel.Factory.create(fill(), config.nativeAdConfig),
            templates.getTemplate(config.slotName, "showcase")!!,
            Leadgen(product = "lead", submitUrl = "https://leads.example/submit", output = JsonPrimitive("form-7")),
        )

        // With a leadgen, the ad's call to action opens the lead form.
        compose.onNodeWithText("Doe mee »").performClick()
        compose.onNodeWithText("Verstuur").performClick()
        // Submitting the empty required field shows the messageRequired text.
        compose.onNodeWithText("Vul je e-mailadres in").assertIsDisplayed()
        // "lezer" has no "@", so it fails the regex [^@ ]+@[^@ ]+ and the messageValidation text
        // shows.
        compose.onNodeWithTag("Leadform input email").performTextInput("lezer")
        compose.onNodeWithText("Verstuur").performClick()
        compose.onNodeWithText("Geen e-mailadres").assertIsDisplayed()
        // Nothing is posted while validation fails.
        assertTrue(posted.isEmpty())

        compose.onNodeWithTag("Leadform input email").performTextReplacement("lezer@example.be")
        compose.onNodeWithText("Verstuur").performClick()
        // The submit is asynchronous, so this waits up to 5 s for the interceptor to record a
        // body.
        compose.waitUntil(5000) { posted.isNotEmpty() }
        compose.onNodeWithText("Bedankt").assertIsDisplayed()
        val submission = JSONObject(posted.single())
        // "auction-1" comes from the fill's ANAdResponseInfo.
        assertEquals("auction-1", submission.getString("auctionId"))
        assertEquals("lezer@example.be", submission.getJSONObject("formData").getString("email"))
    }

    /** The ad network's fill as the Xandr SDK hands it over, by default with two carousel items in its native element. */
    private fun fill(
        element: String = """{"address":"showcase","link":{"url":"https://zeeland.example"},"body1":"Eerste slide","body2":"Tweede slide"}""",
    ) = object : NativeAdResponse {
        // Each getter returns a fixed value; the texts asserted above come from getTitle and
        // getCallToAction.
        override fun getNetworkIdentifier() = NativeAdResponse.Network.APPNEXUS
        override fun getTitle() = "Zomer in Zeeland"
        override fun getDescription() = "Strand en duinen"
        override fun getAdditionalDescription() = ""
        override fun getImageUrl(): String? = null
        override fun getIconUrl(): String? = null
        override fun getVastXml() = ""
        override fun getSponsoredBy() = "Zeeland"
        override fun getPrivacyLink(): String? = null
        override fun getCallToAction() = "Doe mee"
        // The ELEMENT entry holds the parsed element JSON, which supplies the bodyN values read by
        // the carousel.
        override fun getNativeElements() = hashMapOf<String, Any>(
            "ELEMENT" to JSONObject(element),
        )
        // Creative id, then auction id; the lead submission must echo the auction id.
        override fun getAdResponseInfo() = ANAdResponseInfo("creative-1", "auction-1", null)
    }
}
