package nl.pellatix.edition.bookmark.data.datasource.store

import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO

// Keeps whichever of two entries for the same bookmark was changed last.
internal object PreferNewerBookmark :
    (BookmarkItemDTO, BookmarkItemDTO) -> BookmarkItemDTO? {
    /**
     * On equal changedOn the existing entry wins; never actually returns null.
     */
    override fun invoke(existing: BookmarkItemDTO, new: BookmarkItemDTO): BookmarkItemDTO? =
        if (new.changedOn.isAfter(existing.changedOn)) { new } else { existing }
}
