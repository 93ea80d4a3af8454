package nl.pellatix.edition.launcher

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/**
 * Stand-in for the device's browser and its custom tabs. install (from StandInApplication) puts a browser on the device:
 * an activity that shows http(s) pages and a custom tabs service that the app can bind and open sessions with.
 * AppLauncher hands it each started intent that no activity of the app handles (open): it asks for the page through the
 * run's routing (the JVM's proxy settings, see StandInApplication) and follows its redirects as a browser does, the
 * reader signing in with the stand-in's one account where the page asks; a redirect to a scheme of its own (the app's,
 * e.g. pipoidc://callback?code=...) ends in the app: that comes back as the VIEW intent for the app's activity that
 * handles it, to be started in the app like any started intent.
 */
internal object StandInBrowser {

    private const val PACKAGE = "org.example.standin.browser"
    private val client = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()

    fun install(app: Application) {
        val packages = shadowOf(app.packageManager)
        val page = ComponentName(PACKAGE, "$PACKAGE.PageActivity")
        packages.addActivityIfNotPresent(page)
        packages.addIntentFilterForActivity(
            page,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            },
        )
        val tabs = ComponentName(PACKAGE, "$PACKAGE.TabsService")
        packages.addServiceIfNotPresent(tabs)
        packages.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(PACKAGE),
            tabs,
            Tabs().onBind(null),
        )
    }

    fun open(context: Context, intent: Intent): Intent? {
        var url = intent.data?.toString() ?: return null
        repeat(MAX_REDIRECTS) {
            val location = client.newCall(Request.Builder().url(url).build()).execute().use { page ->
                page.header("Location")?.takeIf { page.isRedirect }?.let { page.request.url.resolve(it)?.toString() ?: it }
                    ?: run { println("browser: shows ${page.request.url} (${page.code})"); null }
            } ?: return null // a page to show: the app gets nothing back
            val uri = Uri.parse(location)
            if (uri.scheme != "http" && uri.scheme != "https") return appIntent(context, uri)
            url = location
        }
        return null
    }

    /** The app's activity for a link to its own scheme, as the browser hands it on; null if the app has none. */
    private fun appIntent(context: Context, uri: Uri): Intent? {
        val view = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val activity = context.packageManager.queryIntentActivities(view, PackageManager.MATCH_DEFAULT_ONLY)
            .map { it.activityInfo }.firstOrNull { it.packageName == context.packageName } ?: return null
        return view.setComponent(ComponentName(activity.packageName, activity.name))
    }

    /** The browser's custom tabs service: sessions open, the rest is accepted and does nothing. */
    private class Tabs : CustomTabsService() {
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: List<Bundle>?) = true
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = true
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }

    private const val MAX_REDIRECTS = 10
}
