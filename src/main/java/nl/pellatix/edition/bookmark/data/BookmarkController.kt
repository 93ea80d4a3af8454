/*
 * Declares one callback, onAppInitialize, with no arguments or result.
 */
package nl.pellatix.edition.bookmark.data

interface BookmarkController {
    fun onAppInitialize()
}
