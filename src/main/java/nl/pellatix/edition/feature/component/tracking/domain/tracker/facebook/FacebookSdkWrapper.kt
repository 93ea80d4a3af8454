package nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Wrapper around a few SDK functions.
 * [FacebookSdk.sdkInitialize] is async, so the logger is only created with [AppEventsLogger.newLogger] once initialization has completed.
 */
class FacebookSdkWrapper(private val context: Context, facebookAppName: String, facebookAppId: String, private val isMarketingConsentGiven: Boolean) {

    init {
        logd("FacebookSdk.setApplicationName: $facebookAppName")
        FacebookSdk.setApplicationName(facebookAppName)

        logd("FacebookSdk.setApplicationId: $facebookAppId")
        FacebookSdk.setApplicationId(facebookAppId)
    }

    /**
     * Created on first access from any public method; runBlocking only wraps the async call, so
     * the first caller gets the Deferred without waiting for SDK initialization.
     */
    private val initJob by lazy { runBlocking { initializeAsync() } }

    suspend fun getLogger(): AppEventsLogger {
        logd("await logger")
        val logger = initJob.await()
        logd("await logger done")
        return logger
    }

    /**
     * Initializes the Facebook sdk and logger asynchronously.
     */
    private fun initializeAsync(): Deferred<AppEventsLogger> {
        // Unconfined runs the block on the calling thread until it suspends, so sdkInitialize is
        // started synchronously inside the lazy initializer.
        return CoroutineScope(Dispatchers.Unconfined).async {
            suspendCancellableCoroutine<AppEventsLogger> { cont ->
                try {
                    logd("sdkInitialize()")
                    FacebookSdk.sdkInitialize(context, object : FacebookSdk.InitializeCallback {
                        override fun onInitialized() {
                            logd("fullyInitialize()")
                            FacebookSdk.fullyInitialize()

                            logd("setAutoLogAppEventsEnabled($isMarketingConsentGiven)")
                            FacebookSdk.setAutoLogAppEventsEnabled(isMarketingConsentGiven)

                            logd("setAdvertiserIDCollectionEnabled($isMarketingConsentGiven)")
                            FacebookSdk.setAdvertiserIDCollectionEnabled(isMarketingConsentGiven)

                            logd("AppEventsLogger.newLogger()")
                            // The logger is created only after consent flags are applied, so every
                            // later await sees a configured SDK.
                            AppEventsLogger.newLogger(context).also(cont::resume)
                        }
                    })

                } catch (ex: Exception) {
                    // A synchronous failure in sdkInitialize fails the Deferred, and every later
                    // await rethrows the same exception.
                    cont.resumeWithException(ex)
                }
            }
        }
    }

    /**
     * Executes the given Facebook SDK method once the sdk is initialized.
     */
    private suspend fun onceInitialized(block: () -> Unit) {
        logd("await")
        initJob.await()
        logd("onceInitialized -> running lambda")
        try {
            // Exceptions from the SDK call are logged and swallowed, but a failed initJob still
            // propagates from await.
            block()
        } catch (ex: Exception) {
            Log.e("FacebookTracker", ex.message, ex)
        }
    }

    fun setAutoLogAppEventsEnabled(enabled: Boolean) {
        // Blocks the calling thread until initialization finishes; calling this on the main thread
        // stalls it for that time.
        runBlocking {
            onceInitialized {
                // Writes only when the value differs, avoiding a redundant SDK setting update.
                if (FacebookSdk.getAutoLogAppEventsEnabled() != enabled) {
                    logd("setAutoLogAppEventsEnabled($enabled)")
                    FacebookSdk.setAutoLogAppEventsEnabled(enabled)
                }
            }
        }
    }

    fun setAdvertiserIdCollectionEnabled(enabled: Boolean) {
        runBlocking {
            onceInitialized {
                if (FacebookSdk.getAdvertiserIDCollectionEnabled() != enabled) {
                    logd("setAdvertiserIDCollectionEnabled($enabled)")
                    FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
                }
            }
        }
    }

    /**
     * Blocks until the logger exists, then returns it so callers can reuse it.
     */
    fun logEvent(key: String?, bundle: Bundle): AppEventsLogger {
        return runBlocking {
            getLogger().also { logger ->
                logd("getLogger().logEvent($key, $bundle)")
                logger.logEvent(key, bundle)
            }
        }
    }

    // Debug logging is disabled.
    private fun logd(message: String, exception: Throwable? = null) {
    }

    companion object
}
