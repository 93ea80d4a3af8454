/*
 * Exercises the Temptation singleton with a base URL on a closed local port, so every network call
 * fails and only locally parsed templates succeed. Results arrive through a ResolveDelegate that
 * stores either the response or the error type, and awaitResult pumps the main looper until one of
 * them is set. The @After cleanInstance resets the singleton so the next test's getInstance builds
 * a new one. raw wraps template JSON in a TemplatesResponseRaw parsed with the SDK's own Moshi,
 * and nativeViews turns a native template into a flat list of its views.
 */
package com.pellatix.temptationsdk

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pellatix.temptationsdk.base.ConfigException
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.parser.PayWallParser
import com.pellatix.temptationsdk.di.TemptationModule
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.html.PaywallJSInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The paywall SDK as the app's TemptationInteractor drives it; its server is out of reach (127.0.0.1:1). PaywallStartTest has the service's answer for a premium article. */
@RunWith(RobolectricTestRunner::class)
class TemptationTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This field runs for each test after the previous test's cleanInstance, so each test starts
     * with its own instance.
     */
    private val temptation = Temptation.getInstance(TemptationInitBundle(app, "http://127.0.0.1:1", "10.0.0"))
    private var response: ResolveResponse? = null
    private var error: SdkErrorType? = null
    private val delegate = object : ResolveDelegate {
        override fun success(resolveResponse: ResolveResponse) { response = resolveResponse }
        override fun error(sdkErrorType: SdkErrorType, error: Exception) { this@TemptationTest.error = sdkErrorType }
    }

    @After
    fun clean() = Temptation.cleanInstance()

    private fun awaitResult() {
        // Waits 400 × 25 ms, about 10 s, before the test fails.
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (response != null || error != null) return
            Thread.sleep(25)
        }
        throw AssertionError("no result")
    }

    private fun raw(templates: String) = PayWallParser(TemptationModule.getInstance(TemptationModule.Args()).moshi)
        .parseResponse("""{"reduced":true,"tracking":{"id":"t-1"},"auth":"none","templates":[$templates]}""", TemplatesResponseRaw::class.java)!!

    @Test
    fun resolveWithoutReachableServerReportsANetworkError() {
        temptation.resolve(ResolveRequest(zone = "article", apiKey = "key", contentId = "a-1"), delegate)

        awaitResult()
        assertEquals(SdkErrorType.NETWORK_ERROR, error)
    }

    @Test
    fun lookUpsWithoutReachableServerReportANetworkError() {
        var idsError: SdkErrorType? = null
        temptation.getAllZoneIds(object : GetIdsDelegate {
            override fun success(idsResponse: IdsResponseRaw) = Unit
            override fun error(sdkErrorType: SdkErrorType, error: Throwable) { idsError = sdkErrorType }
        }, "key")
        // Both look-ups run together. awaitResult waits only for this template call, and the loop
        // below gives the ids call up to 100 more rounds.
        temptation.getTemplateById(delegate, "article", "key", "template-1")

        awaitResult()
        // Allows up to 100 × 25 ms for idsError, because its delegate is not the one awaitResult
        // watches.
        repeat(100) { if (idsError == null) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
        assertEquals(SdkErrorType.NETWORK_ERROR, error)
        assertEquals(SdkErrorType.NETWORK_ERROR, idsError)
    }

    @Test
    fun htmlTemplateRendersInAWebViewWhosePageActionsReachTheApp() {
        temptation.parseRawResponse(raw("""{"id":"h-1","position":"popup","scrollable":false,"html":"<p>Subscribe</p>"}"""), delegate)
        awaitResult()

        val payWall = response!!.payWalls.single() as HtmlPayWall
        assertEquals(Position.Popup, payWall.position)
        assertEquals("t-1", response!!.trackingId.id)
        val actions = mutableListOf<Action>()
        payWall.view.actionDelegate = object : ActionDelegate { override fun onActionEvent(action: Action) { actions += action } }
        val webView = payWall.view.getChildAt(0) as WebView

        (shadowOf(webView).getJavascriptInterface("temptationJSAndroidBridge") as PaywallJSInterface)
            .postMessage("temptationActionHandler", """{"type":"startSubscription","url":"https://shop.example/subscribe"}""")

        // The bridge is invoked the way page script would call it, under the name
        // temptationJSAndroidBridge. The startSubscription message must reach the app as one
        // Action that carries its url.
        assertEquals(ActionType.startSubscription, actions.single().type)
        assertEquals("https://shop.example/subscribe", actions.single().url)
    }

    @Test
    fun nativeTemplateRendersViewsAndHandsOnItsEventsOnceTheAppListens() {
        val json = """{"styleClasses":{},"events":[{"event":"paywall_shown"}],"rootView":{"kind":"verticalContainer","isRoot":true,"views":[{"kind":"text","content":{"text":"Read on"}}]}}"""
        // JSONObject.quote escapes the native layout so that it travels as a string in the
        // template's json field.
        temptation.parseRawResponse(raw("""{"id":"n-1","position":"fullScreen","scrollable":true,"json":${org.json.JSONObject.quote(json)}}"""), delegate)
        awaitResult()

        val payWall = response!!.payWalls.single() as NativePayWall
        val events = mutableListOf<Map<String, Any>>()
        // The paywall_shown event is defined in the template before any delegate exists. The test
        // expects it to be delivered once this delegate is assigned, not lost.
        payWall.view.analyticsDelegate = object : AnalyticsDelegate {
            override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) { events += analyticsEvent }
        }
        assertEquals("paywall_shown", events.single()["event"])
        assertTrue(payWall.view.childCount > 0)
    }

    private fun nativeViews(views: String): List<View> {
        val json = """{"styleClasses":{"*":{}},"events":[],"rootView":{"kind":"verticalContainer","isRoot":true,"views":[$views]}}"""
        temptation.parseRawResponse(raw("""{"id":"n-3","position":"fullScreen","scrollable":false,"json":${org.json.JSONObject.quote(json)}}"""), delegate)
        awaitResult()
        // Builds a depth-first list: the view itself, then each child's views in order, so nested
        // containers are flattened.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        return (response!!.payWalls.single() as NativePayWall).view.all()
    }

    @Test
    fun aCheckboxInANestedContainerEnablesItsButtonWhenChecked() {
        val views = nativeViews("""{"kind":"verticalContainer","views":[{"kind":"checkbox","content":{"text":"Ik ga akkoord"},"checked":false,"toggleButton":"buy"}]},
            {"kind":"button","id":"buy","content":{"text":"Koop"}}""")
        // CheckBox is itself a Button subclass, so it is filtered out to find the buy button.
        val button = views.filterIsInstance<Button>().single { it !is CheckBox }

        // toggleButton names the buy button's id. The box starts unchecked, which keeps the button
        // disabled, and checking it from inside the nested container must enable the button.
        assertFalse(button.isEnabled)
        views.filterIsInstance<CheckBox>().single().isChecked = true
        assertTrue(button.isEnabled)
    }

    @Test
    fun aViewThatChecksARadioButtonOfTheFirstOfTwoGroupsChecksItWhenTapped() {
        val views = nativeViews("""{"kind":"text","content":{"text":"Maandelijks"},"checks":"monthly"},
            {"kind":"radioButton","id":"monthly","radioButtonGroupId":"plan"},{"kind":"radioButton","id":"yearly","radioButtonGroupId":"plan"},
            {"kind":"radioButton","id":"card","radioButtonGroupId":"payment"}""")

        // checks names monthly, so tapping this text must check that radio button, which is the
        // first RadioButton in view order across the plan and payment groups.
        views.filterIsInstance<TextView>().single { it.text.toString() == "Maandelijks" }.performClick()
        assertTrue(views.filterIsInstance<RadioButton>().first().isChecked)
    }

    @Test
    fun unreadableNativeTemplateIsALibraryError() {
        // The json field is not valid JSON, so parsing the native template must end in
        // LIBRARY_ERROR rather than a network error.
        temptation.parseRawResponse(raw("""{"id":"n-2","position":"popup","scrollable":true,"json":"{not json"}"""), delegate)

        awaitResult()
        assertEquals(SdkErrorType.LIBRARY_ERROR, error)
    }

    @Test(expected = ConfigException::class)
    fun initRejectsAnInvalidBaseUrl() {
        // Clears the instance the field created, so the bundle given here is the one getInstance
        // is expected to validate. A string that is not a URL must then raise ConfigException.
        Temptation.cleanInstance()
        Temptation.getInstance(TemptationInitBundle(app, "not a url"))
    }
}
