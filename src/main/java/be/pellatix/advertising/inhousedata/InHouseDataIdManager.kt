package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InHouseDataIdManager(
    private val inHouseDataProfileAPI: InHouseDataProfileAPI,
    private val consentReader: ConsentReader
) : IdManager, RemoteIdManager {

    private var externalUserIds: Map<String, String> = mapOf()

    /**
     * The rotating id is only added when a DMOI exists, so ROTATING_INHOUSEDATA never appears
     * alone; without consent the map is empty.
     */
    override val userIds: Map<String, String>
        get() = mutableMapOf<String, String>().let { userIds ->
            getDMOI()?.let { inHouseData ->
                userIds[UserProfileIdType.INHOUSEDATA.toString()] = inHouseData
                getRdmoi()?.let { rdmoi ->
                    userIds[UserProfileIdType.ROTATING_INHOUSEDATA.toString()] = rdmoi
                }
            }
            userIds
        }

    private fun getRdmoi(): String? {
        // Consent is checked on every read, so a withdrawn consent hides cached ids immediately.
        return if (consentReader.hasConsent) {
            inHouseDataProfileAPI.cachedRDMOI()
        } else {
            null
        }
    }

    private fun getDMOI(): String? {
        return if (consentReader.hasConsent) {
            inHouseDataProfileAPI.cachedDMOI(externalUserIds)
        } else {
            null
        }
    }

    /**
     * The context is not used; the ids are only kept for the next lookup or fetch.
     */
    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        this.externalUserIds = externalUserIds
    }

    override suspend fun fetch(): RemoteIdManager.Result {
        // Suspends until the API calls back; if the callback never runs the caller stays
        // suspended, and resuming twice would throw.
        return suspendCoroutine { continuation ->
            inHouseDataProfileAPI.fetchDMOI(externalUserIds) { result -> continuation.resume(result) }
        }
    }
}
