package net.pellatix.pipoidcsdk.chrometabs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import java.net.URL
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabResult.ChromeTabState

class ChromeTabFlow constructor(private val context: Context, private val loginUrl: URL, private val colorRes: Int) {
    /**
     * Cold flow: each collection binds its own Custom Tabs service connection, and the connection
     * is unbound once the collector cancels.
     */
    fun customTabsSessionFlow() : Flow<ChromeTabResult> = callbackFlow {
        val chromeTabsCallback = object : CustomTabsCallback() {
            override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                super.onNavigationEvent(navigationEvent, extras)
                // trySend never suspends the binder callback; if the channel is closed the event
                // is dropped.
                trySend(
                    ChromeTabResult.Event(
                        when (navigationEvent) {
                            // Only TAB_SHOWN is told apart; every other navigation code is
                            // reported as IGNORED.
                            TAB_SHOWN -> ChromeTabState.TAB_SHOWN
                            else -> ChromeTabState.IGNORED
                        }
                    )
                )
            }
        }

        val chromeTabServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                val customTabsSession = client.newSession(chromeTabsCallback)
                // Warmup is requested before the intent is built so the browser can start up while
                // the tab is prepared.
                client.warmup(0L)

                val customTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, colorRes))
                    .setSecondaryToolbarColor(ContextCompat.getColor(context, colorRes))
                    .build()

                val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
                    .setUrlBarHidingEnabled(true)
                    .setDefaultColorSchemeParams(customTabColorSchemeParams)
                    .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .build()

                val intent = customTabsIntent.intent
                intent.data = Uri.parse(loginUrl.toURI().toString())

                // Clearing the task and top makes a repeated launch replace any earlier tab
                // instead of stacking on it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The intent is emitted only when a session was created; if newSession returns
                // null, the flow closes with an error instead.
                customTabsSession?.also {
                    trySend(ChromeTabResult.ChromeTabIntent(intent))
                } ?: close(IllegalStateException("The browser opened no custom tabs session"))
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }

        // A null package list lets the library choose the default browser that supports Custom
        // Tabs; it may return null, and binding then fails without emitting anything.
        val packageName = CustomTabsClient.getPackageName(context, null)
        CustomTabsClient.bindCustomTabsService(context, packageName, chromeTabServiceConnection)

        awaitClose {
            context.unbindService(chromeTabServiceConnection)
        }
    }
}
