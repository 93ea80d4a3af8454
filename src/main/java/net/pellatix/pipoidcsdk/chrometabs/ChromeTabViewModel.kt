package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabLoginState.CHROME_TABS_INIT_ERROR
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabLoginState.CHROME_TABS_READY
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabLoginState.DEEPLINK_HANDLING
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabLoginState.INIT
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabLoginState.LOGIN_COMPLETE

internal class ChromeTabViewModel : ViewModel() {
    private val chromeTabFlow: MutableStateFlow<ChromeTabViewState> = MutableStateFlow(ChromeTabViewState())
    val state: StateFlow<ChromeTabViewState> = chromeTabFlow.asStateFlow()

    fun launchCustomTabs(context: Context, loginUrl: URL, colorRes: Int) {
        PipOidc.startCustomTabLogin(context, loginUrl, colorRes)
            .onStart {
                // Every relaunch resets the state to INIT and clears the old intent, so a stale
                // intent is never shown as ready.
                chromeTabFlow.update {
                    it.copy(state = INIT, launchIntent = null)
                }
            }
            .onEach {
                handleChromeCallback(it)
            }
            .catch {
                it.printStackTrace()
                chromeTabFlow.update {
                    it.copy(state = CHROME_TABS_INIT_ERROR)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun handleChromeCallback(chromeTabResult: ChromeTabResult) {
        // Navigation events are ignored here; only the prepared intent moves the state to
        // CHROME_TABS_READY.
        if (chromeTabResult is ChromeTabResult.ChromeTabIntent) {
            chromeTabFlow.update {
                it.copy(
                    state = CHROME_TABS_READY,
                    launchIntent = chromeTabResult.intent
                )
            }
        }
    }

    fun handleDeepLink(callbackUri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            chromeTabFlow.update { it.copy(state = DEEPLINK_HANDLING) }
            // LOGIN_COMPLETE is set only after this call returns; if it throws, the state stays at
            // DEEPLINK_HANDLING.
            PipOidc.onCustomTabCallbackDeeplink(callbackUri)
            chromeTabFlow.update { it.copy(state = LOGIN_COMPLETE) }
        }
    }
}
