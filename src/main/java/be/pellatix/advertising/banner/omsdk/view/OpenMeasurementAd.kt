package be.pellatix.advertising.banner.omsdk.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.DpPixelConverter

import com.iab.omid.library.persgroepbe.Omid
import com.iab.omid.library.persgroepbe.adsession.AdSession
import com.iab.omid.library.persgroepbe.adsession.AdSessionConfiguration
import com.iab.omid.library.persgroepbe.adsession.AdSessionContext
import com.iab.omid.library.persgroepbe.adsession.CreativeType
import com.iab.omid.library.persgroepbe.adsession.ImpressionType
import com.iab.omid.library.persgroepbe.adsession.Owner
import com.iab.omid.library.persgroepbe.adsession.Partner

import kotlin.text.Charsets

/**
 * Hosts one WebView whose loaded page becomes an Open Measurement HTML ad session, finished when
 * the lifecycle owner is destroyed.
 */
@SuppressLint("SetJavaScriptEnabled")
internal class OpenMeasurementAd internal constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    height: Int,
    dpPixelConverter: DpPixelConverter,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    companion object Factory {
        fun create(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            height: Int,
            dpPixelConverter: DpPixelConverter
        ) =
            OpenMeasurementAd(context, lifecycleOwner, height, dpPixelConverter)
    }

    private val webView: WebView
    private var adSession: AdSession? = null
    private var lifecycle: Lifecycle? = null

    /**
     * Observer registration happens first so onDestroy always runs, even if no page ever finishes
     * and no session exists.
     */
    init {
        lifecycle = lifecycleOwner.lifecycle
        lifecycle?.addObserver(this)

        webView = WebView(context)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
        }

        // The session is created only after the page finishes, so the measurement script in the
        // HTML is present when the session starts; each further page finish replaces adSession
        // without finishing the previous one.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                adSession = getHtmlAdSession(context, view).apply {
                    start()
                }
            }
        }

        // Height is given in dp and converted to pixels; width always fills the parent.
        addView(
            webView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dpPixelConverter.dpToPx(context, height)
            )
        )
    }

    /**
     * Activation runs on every call with the application context, never the view context, so the
     * SDK holds no reference to an activity.
     */
    private fun getHtmlAdSession(context: Context, webView: WebView): AdSession {
        Omid.activate(context.applicationContext)
        val appPackageName = context.packageName
        val appVersion = context
            .packageManager
            .getPackageInfo(context.packageName, 0)
            .versionName
        // Creative and impression type are left to the page's script, which owns impression
        // events; no native side owns media events, and the final false leaves JavaScript session
        // access off.
        val config = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.DEFINED_BY_JAVASCRIPT,
            ImpressionType.BEGIN_TO_RENDER,
            Owner.JAVASCRIPT,
            Owner.NONE,
            false
        )
        val partner = Partner.createPartner(appPackageName, appVersion)
        // The partner is the host app itself, named by package and version name.
        val adContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, null, null)
        val session = AdSession.createAdSession(config, adContext)
        session.registerAdView(webView)
        return session
    }

    /**
     * Finishing before dropping the reference ends measurement; nulling both fields makes a
     * repeated call a no-op.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adSession?.finish()
        adSession = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    /**
     * A null base URL loads the HTML with no origin, so relative resource paths in the markup do
     * not resolve.
     */
    fun loadDataWithBaseURL(html: String) {
        webView.loadDataWithBaseURL(
            null ,
            html,
            "text/html",
            Charsets.UTF_8.name(),
            null
        )
    }
}
