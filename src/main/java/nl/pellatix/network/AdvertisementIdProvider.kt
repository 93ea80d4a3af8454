package nl.pellatix.network

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.pellatix.edition.foundation.coroutines.AppScope

import org.jetbrains.annotations.VisibleForTesting

@Singleton
class AdvertisementIdProvider @Inject constructor(
    @AppScope private val scope: CoroutineScope,
    @ApplicationContext private val context: Context
) {

    /**
     * The advertising ID lookup blocks, so it runs on the app scope instead of during injection.
     */
    init {
        scope.launch { init() }
    }

    /**
     * The id is written from the scope's coroutine and read on other threads. Null means it is not
     * fetched yet or is unavailable.
     */
    @Volatile
    var id: String? = null
        private set

    @VisibleForTesting
    fun init() {
        // The id is fetched only once it is non-null. A failed lookup leaves it null, so calling
        // init again retries.
        if(id == null) {
            id = fetchAdvertisementId(context)
            Tolbaaken.log(null, "x-device-vendor-id:$id", null, TolbaakenLogLevel.Debug)
        }
    }

    private fun fetchAdvertisementId(context: Context): String? {
        return try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            // If an error happens, just use null as identifier
            e.printStackTrace()
            null
        }
    }
}
