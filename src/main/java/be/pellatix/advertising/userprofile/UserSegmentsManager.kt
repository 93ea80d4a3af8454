package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class UserSegmentsManager(
    private val segmentCache: SegmentCache = SegmentCache(),
    private val logger: Logger = Logger,
    private val dispatchers: Dispatchers = Dispatchers,
    private val scope: CoroutineScope = MainScope()
) : be.pellatix.advertising.userprofile.base.UserSegmentsManager {

    private var userSegmentsManagers: List<be.pellatix.advertising.userprofile.base.UserSegmentsManager> = emptyList()

    fun setUserSegmentsManagers(userSegmentsManagers: List<be.pellatix.advertising.userprofile.base.UserSegmentsManager>) {
        this.userSegmentsManagers = userSegmentsManagers
    }

    override fun segments(): Map<String, Set<String>> {
        // An expired cache is refreshed in the background; this call still returns the old cached
        // segments, so fresh values only appear on a later call.
        if (segmentCache.isExpired()) {
            scope.launch(dispatchers.io) {
                val mergedResults = mutableMapOf<String, MutableSet<String>>()
                // Children are queried one after another on the io dispatcher, and results are
                // cached only after every child has answered.
                userSegmentsManagers.forEach {
                    logger.d("Received results for ${it::class.java.name}")
                    mergeSegmentsInto(it.segments(), mergedResults)
                }
                segmentCache.put(mergedResults)
                logger.d("Received all results")
            }
        }
        logger.d("returning cached segments")
        return segmentCache.getCachedSegments()
    }

    override fun resetCache() {
        segmentCache.reset()
    }

    /**
     * Merges by key and unions the values: {a:[1]} plus {a:[2], b:[3]} gives {a:[1,2], b:[3]}.
     * Duplicate values collapse because the values are sets.
     */
    private fun mergeSegmentsInto(
        newSegments: Map<String, Set<String>>,
        result: MutableMap<String, MutableSet<String>>
    ) {
        newSegments.forEach {
            if (result.containsKey(it.key)) {
                result[it.key]!!.addAll(it.value)
            } else {
                // The incoming set is copied so later merges never change a child's own set.
                result[it.key] = it.value.toMutableSet()
            }
        }
    }
}
