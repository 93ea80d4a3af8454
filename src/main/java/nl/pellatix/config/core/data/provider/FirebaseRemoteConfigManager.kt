package nl.pellatix.config.core.data.provider

import android.content.SharedPreferences

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.moshi.Moshi

import java.util.HashMap

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import nl.pellatix.common.annotation.IsReleaseBuild
import nl.pellatix.config.di.ConfigModule

/**
 * Starts the remote fetch from init, so reads made before it finishes return whatever values are
 * already active or the defaults.
 */
class FirebaseRemoteConfigManager @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
    @ConfigModule.FeatureTogglePreferences private val featurePrefs: SharedPreferences,
    @IsReleaseBuild private val isReleaseBuild: Boolean
) : ConfigManager {
    private var deferredInit: Deferred<Unit>? = null

    @Suppress
    private val moshi = Moshi.Builder().build()

    override val map: HashMap<String, Boolean> = HashMap()

    init {
        activate()
    }

    private suspend fun initialize() {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "initialize fetch remote config", null, TolbaakenLogLevel.Debug) }
        // Resumes on both success and failure, so a failed fetch never throws and callers continue
        // with the previously activated values.
        return suspendCancellableCoroutine { continuation ->
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(
                    OnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Remote config fetch and activate successful", null, TolbaakenLogLevel.Debug) }
                        } else {
                            Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Remote config fetch and activate failed", null, TolbaakenLogLevel.Error) }
                        }

                        continuation.resume(Unit)
                    }
                )
        }
    }

    private fun activate() {
        // Fire-and-forget: the launched scope is never cancelled, and nothing waits for
        // deferredInit.
        CoroutineScope(Dispatchers.IO).launch { activateAsync().await() }
    }

    private fun activateAsync(): Deferred<Unit> = CoroutineScope(Dispatchers.IO)
        .async { initialize() }
        .also { deferredInit = it }

    override fun getString(key: String): String = remoteConfig.getString(key)

    /**
     * Precedence is persisted local override (non-release only), then the in-memory override, then
     * the remote value.
     */
    override fun getBoolean(key: String): Boolean = getLocalBoolean(key) ?: map[key] ?: remoteConfig.getBoolean(key)

    private fun getLocalBoolean(key: String): Boolean? {
        // Release builds ignore stored overrides entirely, even if the preferences file holds
        // values.
        if (isReleaseBuild) return null
        if (featurePrefs?.contains(key) == false) return null

        // The false default is never returned, because the key was checked to exist above.
        return featurePrefs.getBoolean(key, false)
    }

    override fun overrideConfig(toggleName: String, enabled: Boolean) {
        // Updates the in-memory map first so the value applies immediately, including in release
        // builds where it is not persisted.
        super.overrideConfig(toggleName, enabled)

        if (!isReleaseBuild)
            featurePrefs?.edit()?.putBoolean(toggleName, enabled)?.apply()
    }
}
