package be.pellatix.advertising.userprofile

import android.content.Context

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager as BaseIdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class IdManager(
    internal val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    internal val idManagers: List<BaseIdManager>,
    private val consentReader: ConsentReader,
    private val cacheManager: CacheManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = Dispatchers,
) : BaseIdManager, ConsentChangeListener {

    private var setUserIds: Map<String, String> = emptyMap()
    private var computedUserIds: Map<String, String> = emptyMap()

    override val userIds: Map<String, String> get() {
        val dynamicIds = idManagers.fold(mutableMapOf<String, String>()) { acc, idManager ->
            acc.apply {
                // Null values are dropped before the cast so the merged map holds only non-null
                // ids.
                acc.putAll(idManager.userIds.filterValues { it != null } as Map<String, String>)
            }
        }

        return if (consentReader.isDeviceClassAllowed()) {
            //Always request fresh ids; the result is not used here.
            scope.launch(dispatchers.io) {
                deviceInfoProvider.provideAllUserProfileIds()
            }
            // Later maps win on duplicate keys: dynamic ids from idManagers override the cached
            // advertising id, which overrides computed ids, which override ids set externally.
            setUserIds + computedUserIds + getCachedUserIds() + dynamicIds
        } else {
            // Without device-class consent only externally set and per-manager ids are returned;
            // computed and cached device ids are left out.
            setUserIds + dynamicIds
        }

    }

    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        this.setUserIds = externalUserIds
        scope.launch(dispatchers.io) {
            val computedAndroidUserIds = if (consentReader.isDeviceClassAllowed()) {
                deviceInfoProvider.provideAllUserProfileIds()
            } else {
                emptyMap()
            }
            var hasUpdatedIds = false

            coroutineScope {
                val asyncResults = mutableListOf<Deferred<RemoteIdManager.Result?>>()

                idManagers.forEach { idManager ->
                    idManager.setExternalUserIds(externalUserIds, context)
                    if (idManager is RemoteIdManager) {
                        // Remote fetches run concurrently inside coroutineScope, so this block
                        // returns only when all of them complete.
                        asyncResults.add(async { idManager.fetch() })
                    }
                }

                // Awaits every remote fetch; one Success is enough to emit a single UserIdsUpdated
                // event.
                asyncResults.forEach { result ->
                    if (result.await() is RemoteIdManager.Result.Success) hasUpdatedIds = true
                }

                if (hasUpdatedIds) {
                    onEvent?.invoke(UserProfileSdkEvent.UserIdsUpdated(userIds))
                }
            }
            if (consentReader.isDeviceClassAllowed()) {
                // Computed ids are stored only after all fetches finish and consent is checked
                // again, so a UserIdsUpdated event sent above does not yet include them.
                computedUserIds = computedAndroidUserIds
            }
        }
    }

    private fun getCachedUserIds(): Map<String, String> {
        return cacheManager.value(UserProfileIdType.ADVERTISING_ID.toString())
            ?.let { mapOf(UserProfileIdType.ADVERTISING_ID.toString() to it) }
            ?: emptyMap()
    }

    override fun onConsentChanged() {
        if (!consentReader.isDeviceClassAllowed()) {
            // Withdrawing device-class consent drops the cached advertising id; granting it leaves
            // the cache unchanged.
            cacheManager.remove(UserProfileIdType.ADVERTISING_ID.toString())
        }
    }
}
