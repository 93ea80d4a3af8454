/*
 * Room database with a bookmark table and a cached-episode table, both keyed by mcId. There is no
 * foreign key between them, so each table is written and deleted through its own DAO.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

/**
 * The podcast bookmarks and their cached episode data.
 */
@Database(entities = [PodcastBookmarkCoreEntity::class, PodcastBookmarkMetaEntity::class], version = 1, exportSchema = false)
abstract class PodcastBookmarkDatabase : RoomDatabase() {
    abstract fun coreDao(): PodcastBookmarkCoreDao

    abstract fun metaDao(): PodcastBookmarkMetaDao

    companion object {
        private const val NAME = "amalia_podcast_bookmark.db"

        /**
         * Uses the application context, so an Activity passed in is not kept. Each call builds a
         * separate database instance over the same file.
         */
        fun create(context: Context): PodcastBookmarkDatabase =
            Room.databaseBuilder(context.applicationContext, PodcastBookmarkDatabase::class.java, NAME).build()
    }
}
