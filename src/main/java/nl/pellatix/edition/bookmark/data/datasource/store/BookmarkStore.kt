package nl.pellatix.edition.bookmark.data.datasource.store

import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO

internal interface BookmarkStore {

    fun add(
        bookmarks: List<BookmarkItemDTO>
    )

    /**
     * Clears first, so entries absent from the new list are dropped.
     */
    fun replaceAll(bookmarks: List<BookmarkItemDTO>) {
        clear()
        add(bookmarks)
    }

    fun clear()
}
