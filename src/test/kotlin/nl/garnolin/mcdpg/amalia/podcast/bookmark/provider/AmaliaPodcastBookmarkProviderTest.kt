/*
 * Runs AmaliaPodcastBookmarkProvider over two in-memory DAOs backed by maps keyed by mcId, with an
 * episode repository whose api points at 127.0.0.1. A bookmark is added from episode data, checked
 * with isSaved and then removed. The test inspects the maps to see what the provider wrote,
 * including the title and access category stored as meta.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.ContentAccessCategoryMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AmaliaPodcastBookmarkProviderTest {
    /**
     * Each map holds one row per mcId, so an upsert for the same id replaces the earlier row.
     */
    private val coreRows = mutableMapOf<String, PodcastBookmarkCoreEntity>()
    private val metaRows = mutableMapOf<String, PodcastBookmarkMetaEntity>()

    private val coreDao = object : PodcastBookmarkCoreDao {
        override suspend fun upsert(item: PodcastBookmarkCoreEntity) {
            coreRows[item.mcId] = item
        }

        override suspend fun delete(mcId: String) {
            coreRows.remove(mcId)
        }

        // Returns null when no row exists, which is the only lookup the provider has for saved
        // state.
        override suspend fun getWithId(mcId: String): PodcastBookmarkCoreEntity? = coreRows[mcId]
    }

    /**
     * This DAO offers only upsert, so meta rows are written but never read or deleted through it.
     */
    private val metaDao = object : PodcastBookmarkMetaDao {
        override suspend fun upsert(item: PodcastBookmarkMetaEntity) {
            metaRows[item.mcId] = item
        }
    }

    // A MyChannels id (digits only) needs no look-up, so the api is never called.
    private val repository = AmaliaPodcastEpisodeRepository(
        PodcastDataApi(AmaliaHttpClient(HttpClient(), "http://127.0.0.1", AmaliaSdkSettings.Builder("ad").build())),
    )

    private val provider = AmaliaPodcastBookmarkProvider(
        repository,
        coreDao,
        metaDao,
        PodcastBookmarkMapper(ContentAccessCategoryMapper()),
        Dispatchers.Unconfined,
    )

    @Test
    fun bookmarkedEpisodeIsSavedUntilRemoved() = runBlocking {
        // The category is given as the raw string "PAYWALL", which the test expects to reach the
        // meta row unchanged.
        val episode = MyChannelsPodcastEpisodeData(id = "12345", title = "Episode", durationMs = 60_000, contentAccessCategoryString = "PAYWALL")

        // isSaved returns a nullable result; here it is false because no core row exists yet.
        assertFalse(provider.isSaved("12345")!!)
        assertTrue(provider.addEpisode(episode))
        assertTrue(provider.isSaved("12345")!!)
        assertEquals("Episode", metaRows.getValue("12345").title)
        assertEquals("PAYWALL", metaRows.getValue("12345").contentAccessCategory)

        // Removing deletes the core row, so isSaved turns false again, while the meta row stays
        // because its DAO cannot delete.
        assertTrue(provider.remove("12345"))
        assertFalse(provider.isSaved("12345")!!)
    }
}
