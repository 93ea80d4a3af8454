package nl.pellatix.readhistory.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import dagger.hilt.EntryPoints
import nl.pellatix.common.dateformatter.parseISO8601ToUserDefault
import nl.pellatix.common.dateformatter.parseMillisecondsToLocalDateTime
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import nl.pellatix.readhistory.di.ReadHistoryEntryPoint
import nl.pellatix.readhistory.repository.MockReadHistoryRepository

data class ReadHistoryState(
    val key: String,
    val title: String,
    val imageUrl: String?,
    val historyType: ReadHistoryType,
    val publishedAt: String?,
    val excludeFromReadHistory: Boolean,
    val readCount: Int,
    val createdAt: Long,
    val updatedAt: Long
) {

    fun isRead(): Boolean {
        // Read needs at least one visit, no newer publication than the last stored update, and the
        // teaser not opted out.
        val isRead = readCount > 0 && articleWasUpdatedAfterLastVisit().not()
                && !excludeFromReadHistory
        return isRead
    }

    @SuppressLint("NewApi")
    private fun articleWasUpdatedAfterLastVisit(): Boolean {
        val published = parseISO8601ToUserDefault(publishedAt)
        val lastUpdate = parseMillisecondsToLocalDateTime(updatedAt)
        // An unparsable or missing date counts as not updated, so the item can still show as read.
        return if (published == null || lastUpdate == null) {
            false
        } else {
            published > lastUpdate
        }
    }

    companion object {
        /**
         * Teaser flag wins over storage: excludeFromReadHistory comes from the teaser, everything
         * else from the stored item; null storage gives null state.
         */
        fun getReadInfoState(storedItem: ReadHistoryInfo?, teaser: IReadHistory): ReadHistoryState? {
            return when (storedItem) {
                null -> null
                else -> ReadHistoryState(
                    key = storedItem.key,
                    title = storedItem.title,
                    imageUrl = storedItem.imageUrl,
                    historyType = storedItem.historyType,
                    publishedAt = storedItem.publishedAt,
                    excludeFromReadHistory = teaser.excludeFromReadHistory,
                    readCount = storedItem.readCount,
                    createdAt = storedItem.createdAt,
                    updatedAt = storedItem.updatedAt,
                )
            }
        }
    }
}

/**
 * Cached once per process; the first context's application context resolves it and later calls
 * reuse it.
 */
private lateinit var readHistoryEntryPoint: ReadHistoryEntryPoint

@Composable
private fun readHistoryRepository(
    context: Context
) = when (LocalInspectionMode.current) {
    true -> MockReadHistoryRepository()
    false -> requireReadHistoryEntryPoints(context).repository
}

@Composable
fun rememberReadHistoryState(
    item: IReadHistory,
    repository: ReadHistoryRepository = readHistoryRepository(LocalContext.current)
): State<ReadHistoryState?> {
    // Returns early before any remember call, so flipping this flag for the same composition
    // changes the call shape.
    if (item.excludeFromReadHistory) {
        return remember { derivedStateOf { null } }
    }

    val readHistoryId = item.readHistoryId
    val version = repository.readHistoryVersionFlow.collectAsState(0)
    val readHistoryMap = repository.readHistoryAll
    // Seeded synchronously from the in-memory cache so a cached item renders its read state on
    // first frame, before the suspend lookup finishes.
    val readInfoState: MutableState<ReadHistoryState?> = remember(readHistoryId) {
        mutableStateOf(
            when (readHistoryId) {
                null -> null
                else -> ReadHistoryState.getReadInfoState(readHistoryMap[readHistoryId], item)
            }
        )
    }

    // Reruns on every repository version bump, replacing the cached seed with the repository's
    // current entry.
    LaunchedEffect(version.value, readHistoryId) {
        readInfoState.value = when (readHistoryId) {
            null -> null
            else -> ReadHistoryState.getReadInfoState(
                storedItem = repository.getReadHistoryInfo(readHistoryId),
                teaser = item
            )
        }
    }
    return readInfoState
}

@SuppressLint("ComposeModifierComposed")
fun Modifier.applyReadHistory(readHistory: ReadHistoryState?): Modifier = composed {
    // Null state, as for excluded or unknown items, renders fully opaque.
    val isRead = readHistory?.isRead() ?: false

    // Read items fade to 60% alpha after a 500 ms delay over one second, e.g. returning from an
    // article dims its teaser visibly rather than instantly.
    val readHistoryAlpha by animateFloatAsState(
        targetValue = if (isRead) 0.6f else 1f,
        animationSpec = tween(
            durationMillis = 1000,
            delayMillis = 500,
        ),
        label = "Read state 'alpha' value animation",
    )

    graphicsLayer {
        alpha = readHistoryAlpha
    }
}

private fun requireReadHistoryEntryPoints(context: Context): ReadHistoryEntryPoint {
    if (!::readHistoryEntryPoint.isInitialized) {
        readHistoryEntryPoint =
            EntryPoints.get(
                context.applicationContext,
                ReadHistoryEntryPoint::class.java
            )
    }
    return readHistoryEntryPoint
}
