package nl.pellatix.edition.push.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.pellatix.common.kotlin.flow.ReloadFlow
import nl.pellatix.common.kotlin.flow.reloadWith
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.success
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.foundation.coroutines.AppScope
import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.PushSubscriptionStatus
import nl.pellatix.edition.push.data.model.toSubscriptionStatus
import nl.pellatix.edition.push.extensions.getAllCategories
import nl.pellatix.edition.push.remote.BffPushNotificationApi
import nl.pellatix.network.httpnetwork.BffNetworkHandler

internal class PushRepositoryImpl(
    private val localDataSource: PushSectionLocalStorage,
    private val bffApi: BffPushNotificationApi,
    private val pushTokenRepository: PushTokenRepository,
    networkStateRepository: NetworkStateProvider,
    @AppScope private val appScope: CoroutineScope,
) : PushRepository, BffNetworkHandler(networkStateRepository) {

    /**
     * The flow is started eagerly with an empty list, so readers see no sections until local
     * storage emits.
     */
    override val pushSectionsFlow =
        localDataSource.pushSectionsFlow.stateIn(
            appScope,
            SharingStarted.Eagerly,
            arrayListOf(),
        )

    private val categoryChanges: HashMap<String, Boolean> = HashMap<String, Boolean>()
    private val categoryChangeLock = Mutex()
    private var location: PushSettingsLocation = PushSettingsLocation.OnBoarding

    /**
     * This list holds every category still flagged for the server. It drives the debounced sync
     * below and is merged into fetched sections.
     */
    val notSyncedWithServerPushCategories: StateFlow<List<PushSettingConfig>> = pushSectionsFlow.map {
        it.getAllCategories().filter { it.needSyncWithServer }
    }.stateIn(appScope, SharingStarted.Eagerly, emptyList())

    private val syncWithServerRetry: ReloadFlow = ReloadFlow()

    /**
     * Sync to server if list notSyncedWithServerPushCategories not empty.
     */
    private val syncWithServerResponse =
        notSyncedWithServerPushCategories.reloadWith(syncWithServerRetry)
            .debounce(5000)
            .filter { it.isNotEmpty() }
            .transformLatest { categories ->
                val token = pushTokenRepository.fetchPushToken() ?: return@transformLatest
                // The sync call goes through safeApiCall, so a network failure becomes a result
                // value and the pipeline keeps running.
                val res = safeApiCall {
                    sendSubscriptionsByLocation(
                        location,
                        token,
                        categories.toSubscriptionStatus,
                    )
                }
                // Pending changes are cleared whatever the outcome, even when the call fails.
                categoryChanges.clear()
                if (res is ResultOf.Success) {
                    // Only the flags are reset, on deep copies of the current sections, so the
                    // stored lists are never changed in place. Changes made while the call ran are
                    // also marked synced.
                    pushSections
                        .map { it.deepCopy() }
                        .also {
                            it.getAllCategories().forEach { it.needSyncWithServer = false }
                        }
                        .also { localDataSource.updatePushSections(it) }
                } else {
                    // A failed sync re-emits the current unsynced list through the reload flow, so
                    // it is retried after the same five-second debounce.
                    syncWithServerRetry.reload()
                }
                emit(res)
            }.stateIn(appScope, SharingStarted.Eagerly, null)

    init {
        // The shared flow is already started eagerly. This collector keeps a subscriber on it for
        // the whole app scope.
        appScope.launch { syncWithServerResponse.collectLatest { } }
    }

    override fun getLoadingPushSections(): List<PushSection> {
        val pushSections = this.pushSections
        return if (pushSections.isNotEmpty()) {
            pushSections
        } else {
            // When nothing is stored, four placeholder categories in one placeholder section are
            // returned for a loading layout.
            val categories = Array(4) {
                PushSettingConfig(
                    id = "",
                    title = "━━━━━━━",
                    summary = "━━━━━━━━━━",
                )
            }.toList()

            listOf(
                PushSection(
                    title = "━━━━━",
                    categories = categories,
                ),
            )
        }
    }

    override fun isUserSubscribedToCategory(id: String): Flow<Boolean> =
        pushSectionsFlow.map {
            // True only when some category with this id has checked set to true. A null checked
            // counts as not subscribed.
            it.any { it.categories.any { it.id == id && it.checked == true } }
        }

    internal suspend fun sendSubscriptionsByLocation(
        location: PushSettingsLocation,
        token: String,
        categories: List<PushSubscriptionStatus>,
    ): ResultOf<Unit, NetworkApiException> =
        when (location) {
            // Onboarding replaces the whole subscription set. Every other location only updates
            // the listed categories.
            PushSettingsLocation.OnBoarding -> bffApi.replacePushSubscriptions(token, categories)

            PushSettingsLocation.Settings,
            PushSettingsLocation.Deeplink,
            PushSettingsLocation.Temptation,
            PushSettingsLocation.Edition,
            -> bffApi.updatePushSubscriptions(token, categories)
        }.success()

    override suspend fun fetchAvailablePushSections(
        location: PushSettingsLocation,
    ): ResultOf<List<PushSection>, NetworkApiException> =
        safeApiCall {
            // Without a token the fetch still runs, using the literal placeholder.
            val token = pushTokenRepository.getPushToken() ?: "unknown"
            bffApi.getMyPushSubscriptions(token, location.contextName)
                .success()
                .also { result ->
                    val notSyncedCategoryMap =
                        notSyncedWithServerPushCategories.value.associateBy { it.id }
                    // Local choices that are not yet synced win over the server's state, so a
                    // fetch cannot undo a pending toggle before it is sent.
                    result.value.forEach { section ->
                        section.categories.forEach { category ->
                            notSyncedCategoryMap[category.id]?.let {
                                category.checked = it.checked
                                category.needSyncWithServer = it.needSyncWithServer
                            }
                        }
                    }
                    localDataSource.updatePushSections(result.value)
                }
        }

    override suspend fun setCategoryEnabled(
        location: PushSettingsLocation,
        categoryId: String,
        enabled: Boolean,
    ) {
        categoryChangeLock.withLock {
            // Work on deep copies of the stored sections, one change at a time, so that changes made
            // together (such as turning all categories off) don't overwrite each other.
            val sections = localDataSource.pushSectionsFlow.first().map { it.deepCopy() }

            // Remember the requested change.
            categoryChanges[categoryId] = enabled

            // Try to find the category, and update the 'checked' state.
            // Make sure 'needsSync' will be set, so we try to sync in the future.
            val category = sections.getAllCategories().firstOrNull { it.id == categoryId }
            // An unknown category is sent straight to the server, and the sections are then fetched
            // again. No local flag is set, so no retry follows.
            if (category == null) {
                val token = pushTokenRepository.getPushToken() ?: "unknown"
                bffApi.updatePushSubscriptions(
                    token,
                    listOf(PushSubscriptionStatus(categoryId, enabled)),
                )
                syncPushCategories(location)
            } else {
                // The flag marks the category for the debounced sync, which picks it up from storage
                // five seconds after the last change.
                category.checked = enabled
                category.needSyncWithServer = true

                // The location to be used for the update is stored here.
                this.location = location

                // Persist the updated sections.
                localDataSource.updatePushSections(sections)
            }
        }
    }

    override suspend fun syncPushCategories(location: PushSettingsLocation) {
        fetchAvailablePushSections(location)
    }

    companion object
}
