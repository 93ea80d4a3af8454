package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class BrowserIntentRouter {
    /**
     * Tries a Custom Tab first and falls back to a plain VIEW intent only when launching the tab
     * throws.
     */
    fun openBrowser(context: Context, url: String, @ColorInt toolbarColor: Int? = null) {
        val uri = Uri.parse(url)
        openCustomTab(context, uri, toolbarColor) {
            openFallbackBrowser(context, uri)
        }
    }

    private fun openFallbackBrowser(context: Context, uri: Uri) {
        val intent = Intent("android.intent.action.VIEW", uri)
        try {
            context.startActivity(intent)
        } catch (e: Throwable) {
            log("Opening custom tab and fallback browser failed: $e")
        }
    }

    private fun openCustomTab(
        context: Context,
        uri: Uri,
        @ColorInt toolbarColor: Int?,
        onFallbackBrowser: () -> Unit,
    ) {
        // The title is always shown in the tab toolbar, with or without a toolbar color.
        val builder = CustomTabsIntent.Builder().setShowTitle(true)
        val customTabsIntent = builder.setToolbarColor(toolbarColor).build()
        try {
            customTabsIntent.launchUrl(context, uri)
        } catch (e: Throwable) {
            onFallbackBrowser()
        }
    }

    /**
     * A null color leaves the builder untouched, so the tab keeps its default colors.
     */
    private fun CustomTabsIntent.Builder.setToolbarColor(@ColorInt toolbarColor: Int?): CustomTabsIntent.Builder {
        if (toolbarColor != null) {
            val params = CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build()
            if (params != null) {
                setDefaultColorSchemeParams(params)
            }
        }
        return this
    }
}
