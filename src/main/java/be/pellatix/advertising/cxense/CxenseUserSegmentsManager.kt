package be.pellatix.advertising.cxense

import androidx.annotation.WorkerThread
import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import be.pellatix.advertising.cxense.models.SiteGroupResponse
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.UserSegmentsManager
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.LoadCallback
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Fetches user segments, keyed like the configured maps, only while the user has consent.
 */
class CxenseUserSegmentsManager(
    private val cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader,
    private val persistedQueryIds: Map<String, String>?,
    private val siteGroupIds: Map<String, Set<String>>?,
    private val logger: Logger = Logger,
) : UserSegmentsManager {

    @WorkerThread
    override fun segments(): Map<String, Set<String>> {
        // This blocks the calling thread until every lookup finishes, which is why it must run off
        // the main thread.
        return runBlocking {
            // Consent is checked first, so no lookup is made without it.
            if (consentReader.hasConsent.not()) emptyMap()
            else if ((persistedQueryIds.isNullOrEmpty() && siteGroupIds.isNullOrEmpty())) emptyMap()
            else if (persistedQueryIds.isNullOrEmpty()) segments(checkNotNull(siteGroupIds))
            else {
                // Entries whose lookup fails are logged and left out
                val siteGroupIds = mutableMapOf<String, Set<String>>()
                // If persisted queries are configured, the constructor's siteGroupIds are ignored
                // and each key's groups are resolved through its query.
                for ((key, persistedQueryId) in persistedQueryIds) {
                    kotlin.runCatching { getSiteGroupIds(persistedQueryId) }
                        .onSuccess { siteGroupIds[key] = it }
                        .onFailure { logger.e("Failed to retrieve siteGroupIds : $it") }
                }
                segments(siteGroupIds)
            }
        }
    }

    private suspend fun segments(siteGroupIds: Map<String, Set<String>>): Map<String, Set<String>> {
        // An empty map can result when every query lookup failed.
        if (siteGroupIds.isEmpty()) {
            return emptyMap()
        }
        // Entries whose lookup fails are logged and left out
        val segments = mutableMapOf<String, Set<String>>()
        for ((key, groupIds) in siteGroupIds) {
            kotlin.runCatching { getSegments(groupIds) }
                .onSuccess { segments[key] = it }
                .onFailure { logger.e("Failed to retrieve segments : $it") }
        }
        return segments
    }

    /**
     * Nothing is cached here, so there is nothing to clear.
     */
    override fun resetCache() {
    }

    private suspend fun getSegments(siteGroupIds: Set<String>): Set<String> {
        // A missing user id throws here, and the caller's runCatching turns that into a skipped
        // entry.
        val userId = checkNotNull(cxenseSdk.defaultUserId) { "Cxense user id is null" }
        val userIdentifier = CxenseUserIdentifier.asUserIdentities(
            mapOf(userId to "cx"),
        )

        // The callback must fire exactly once, because resuming twice throws.
        return suspendCoroutine {
            cxenseSdk.getUserSegmentIds(userIdentifier, siteGroupIds.toList(), object : LoadCallback<List<String>> {
                override fun onSuccess(data: List<String>) {
                    // A set drops duplicate segment ids.
                    it.resume(data.toMutableSet())
                }

                override fun onError(throwable: Throwable) {
                    it.resumeWithException(throwable)
                }
            })
        }
    }

    private suspend fun getSiteGroupIds(persistedQueryId: String): Set<String> {
        return suspendCoroutine {
            cxenseSdk.executePersistedQuery(
                ENDPOINT_SITE_GROUP,
                persistedQueryId,
                null,
                object : LoadCallback<SiteGroupResponse> {
                    override fun onSuccess(data: SiteGroupResponse) {
                        // Each key maps to the distinct ids of the groups in the response.
                        it.resume(data.siteGroups.map { siteGroup -> siteGroup.id }.toSet())
                    }

                    override fun onError(throwable: Throwable) {
                        it.resumeWithException(throwable)
                    }
                },
            )
        }
    }

    companion object {
        private const val ENDPOINT_SITE_GROUP = "/site/group"
    }
}
