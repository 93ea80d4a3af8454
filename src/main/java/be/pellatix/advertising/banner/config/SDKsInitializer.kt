package be.pellatix.advertising.banner.config

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.xandr.XandrSDKPreInitialisation
import com.iab.omid.library.persgroepbe.Omid
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts the ad technologies that need it, and tells listeners once they are ready. Xandr counts as
 * ready when it has no member id to start with; a start that takes longer than the config's
 * technologyInitTimeout counts as failed.
 */
class SDKsInitializer {

    private val isInitialised = MutableStateFlow<Boolean?>(null)

    internal suspend fun init(context: Application, initConfig: InitConfig, scope: CoroutineScope) {
        val timeout = (initConfig.technologyInitTimeout ?: DEFAULT_TIMEOUT_MS).toLong()
        val xandrInitialised = initConfig.xandr?.memberId?.let { memberId ->
            withTimeoutOrNull(timeout) {
                suspendCancellableCoroutine { continuation ->
                    XandrSDKPreInitialisation(memberId, context) { continuation.resume(it) }
                }
            } ?: false
        } ?: true
        if (initConfig.omsdk != null) {
            scope.launch { Omid.activate(context) }
        }
        log("SDKs initialised: $xandrInitialised")
        isInitialised.value = xandrInitialised
    }

    /**
     * Calls the listener once the technologies are started, within the lifecycle of the owner.
     */
    fun addTechnologyIsInitialisedListener(listener: (Boolean) -> Unit, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            listener(isInitialised.filterNotNull().first())
        }
    }

    private companion object {
        const val DEFAULT_TIMEOUT_MS = 5000
    }
}
