/*
 * Stores bookmark changes in a dedicated SharedPreferences file. add writes one string entry per
 * content id, get reads one entry or all of them back into BookmarkItemDTO, and clear empties the
 * file.
 */
package nl.pellatix.edition.bookmark.data.datasource

import android.content.SharedPreferences
import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import nl.pellatix.common.storage.SharedPreferencesModule.BookmarkPreferences
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO

/**
 * Bookmark changes that could not be sent yet, kept per content id ("bookmarked;changedOn") so
 * they survive a restart.
 */
@Singleton
internal class FailedBookmarksDataSource @Inject constructor(
    @BookmarkPreferences private val preferences: SharedPreferences
) {
    /**
     * Every key is read as a content id, so the file is expected to hold only these entries.
     */
    fun get(): List<BookmarkItemDTO> = preferences.all.keys.mapNotNull(::get)

    /**
     * A value such as "true;<ISO date-time>" splits into bookmarked and changedOn; limit 2 keeps
     * any later semicolons in the date part.
     */
    fun get(contentId: String): BookmarkItemDTO? =
        preferences.getString(contentId, null)?.split(";", limit = 2)?.let { (bookmarked, changedOn) ->
            BookmarkItemDTO(contentId, ZonedDateTime.parse(changedOn), bookmarked.toBoolean())
        }

    fun add(bookmarks: List<BookmarkItemDTO>) {
        preferences.edit().apply {
            // A later item with the same content id overwrites an earlier one, and any stored
            // entry for that id is replaced; changedOn is written with toString, which
            // ZonedDateTime.parse reads back.
            bookmarks.forEach { putString(it.contentId, "${it.bookmarked};${it.changedOn}") }
        }.apply()
    }

    fun clear() {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().clear().apply()
    }
}
