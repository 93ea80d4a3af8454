package nl.pellatix.edition.component.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.net.toUri

import com.q42.tolbaaken.Tolbaaken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nl.pellatix.domain.base.getSuccessValueOrNull
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.ui.activity.WebViewIntegrationActivity

class WebContentIntegration @Inject constructor(
    private val externalContentResolveUseCase: ExternalContentResolveUseCase
) {
    /**
     * Opens the URL in the resolved browser package; when none is found, setPackage(null) leaves
     * Android to pick any activity that handles the intent.
     */
    private fun openUrlInBrowser(context: Context, url: String) {
        Tolbaaken.debug { "Open URL in browser: $url" }
        val browserIntent = Intent(Intent.ACTION_VIEW)
        try {
            browserIntent
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(getBrowserPackageName(context))
                .setData(Uri.parse(url))
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            // A missing handler is only logged, so the user sees nothing happen.
            Tolbaaken.error { "Couldn't start default browser: " + e.message }
        }
    }

    private fun handleMarketUrl(context: Context, marketUrl: String) {
        // Without an "id" query parameter there is no package to open or look up, so the URL is
        // dropped.
        val appPackageName = getAppPackageNameFromMarketUrl(marketUrl) ?: return
        // If the app is already installed it is launched directly instead of showing its store
        // page.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(appPackageName)
        if (launchIntent != null) {
            context.startActivity(launchIntent)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, marketUrl.toUri())
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Tolbaaken.warn { "Play Store app not found: " + e.message }
                openUrlInBrowser(
                    context,
                    "https://play.google.com/store/apps/details?id=$appPackageName"
                )
            }
        }
    }

    /**
     * Returns null when the URL cannot be parsed into a hierarchical URI with a query.
     */
    private fun getAppPackageNameFromMarketUrl(marketUrl: String): String? {
        return try {
            marketUrl.toUri().getQueryParameter("id")
        } catch (ex: UnsupportedOperationException) {
            Tolbaaken.error { "Error parsing market URL package name: " + ex.message }
            null
        } catch (ex: NullPointerException) {
            Tolbaaken.error { "Error parsing market URL. Key is null: " + ex.message }
            null
        }
    }

    fun startActivity(
        activity: Activity,
        url: String,
        toolbarTitle: String? = null,
        webPageTitle: Boolean = false,
        deeplinkHandled: (url: String) -> Boolean = { false }
    ) {
        // The deeplink callback is stored under the URL itself, so the web view can find it by the
        // same key.
        externalContentResolveUseCase.onRedirectHandler(url, deeplinkHandled)
        WebViewIntegrationActivity.start(activity, url, toolbarTitle, webPageTitle)
    }

    fun runBrowser(context: Context, url: String, engageCredentialContent: Boolean) {
        if (engageCredentialContent) {
            // Resolving runs on IO because the repository may hit the network; a failed resolve
            // opens nothing.
            CoroutineScope(Dispatchers.IO).launch {
                externalContentResolveUseCase.execute(url)
                    .getSuccessValueOrNull()?.let {
                        // handleUrl is called from the IO thread here, so startActivity runs off
                        // the main thread.
                        handleUrl(context, it.toString())
                    }
            }
        } else {
            handleUrl(context, url)
        }
    }

    private fun handleUrl(context: Context, url: String) {
        if (url.startsWith(marketSchemeSign)) {
            handleMarketUrl(context, url)
        } else {
            openUrlInBrowser(context, url)
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun getBrowserPackageName(context: Context): String? {
        val browserIntent = Intent(Intent.ACTION_VIEW, "https://".toUri())
        val resolveInfo =
            context.packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return when {
            // Only a user-chosen default is trusted; otherwise the first matching browser is used,
            // or null when none exists.
            resolveInfo?.isDefault == true -> {
                resolveInfo.activityInfo?.packageName
            }

            else -> {
                context.packageManager.queryIntentActivities(browserIntent, 0)
                    .firstOrNull()?.activityInfo?.packageName
            }
        }
    }

    companion object {
        const val marketSchemeSign = "market://"
    }
}
