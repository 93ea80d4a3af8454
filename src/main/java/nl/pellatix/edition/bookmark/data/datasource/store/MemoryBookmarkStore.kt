/*
 * Every read and write locks on the map itself, so a batch add runs as one step against other
 * calls. When an entry already exists, the result of PreferNewerBookmark(existing, new) is stored.
 */
package nl.pellatix.edition.bookmark.data.datasource.store

import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO

// Bookmark state of this session, one entry per content id; the newer change wins.
internal class MemoryBookmarkStore : BookmarkStore {
    private val bookmarks = mutableMapOf<String, BookmarkItemDTO>()

    fun get(contentId: String): BookmarkItemDTO? = synchronized(bookmarks) { bookmarks[contentId] }

    fun add(bookmark: BookmarkItemDTO) = add(listOf(bookmark))

    override fun add(bookmarks: List<BookmarkItemDTO>) = synchronized(this.bookmarks) {
        bookmarks.forEach { new ->
            val existing = this.bookmarks[new.contentId]
            // A content id seen for the first time stores the new entry directly.
            this.bookmarks[new.contentId] = existing?.let { PreferNewerBookmark(it, new) } ?: new
        }
    }

    override fun clear() = synchronized(bookmarks) { bookmarks.clear() }
}
