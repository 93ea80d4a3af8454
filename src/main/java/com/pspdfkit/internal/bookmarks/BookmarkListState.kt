package com.pspdfkit.internal.bookmarks

import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme

/**
 * Logical state of the bookmark list UI.
 */
internal data class BookmarkListState
/**
 * Creates new instance of [BookmarkListState].
 *
 * @param themeConfiguration Controls the appearance of the bookmark list.
 * @param bookmarks The list of bookmarks.
 * @param currentPage The current page index.
 * @param bookmarkMetadataResolver The resolver for bookmark metadata.
 * @param showPageLabels Whether to show page labels.
 * @param addButtonEnabled Whether the add button is enabled.
 * @param bookmarkRenamingEnabled Whether bookmark renaming is enabled.
 * @param bookmarkEditingEnabled Whether bookmark editing is enabled.
 * @param dirtyPages The set of dirty pages.
 * @param isParentVisible Whether the parent is visible.
 * @param addedBookmark The recently added bookmark.
 */(

    /**
     * Controls the appearance of the bookmark list.
     */
    val themeConfiguration: OutlineViewTheme? = null,
    /**
     * The list of bookmarks.
     */
    val bookmarks: List<Bookmark> = emptyList(),
    /**
     * The current page index.
     */
    val currentPage: Int = 0,
    /**
     * The resolver for bookmark metadata.
     */
    val bookmarkMetadataResolver: BookmarkMetadataResolver? = null,
    /**
     * Whether to show page labels.
     */
    val showPageLabels: Boolean = false,
    /**
     * Whether the add button is enabled.
     */
    val addButtonEnabled: Boolean = false,
    /**
     * Whether bookmark renaming is enabled.
     */
    val bookmarkRenamingEnabled: Boolean = true,
    /**
     * Whether bookmark editing is enabled.
     */
    val bookmarkEditingEnabled: Boolean = true,
    /**
     * The set of dirty pages.
     */
    val dirtyPages: MutableSet<Int> = mutableSetOf(),
    /**
     * Whether the parent is visible.
     */
    val isParentVisible: Boolean = false,
    /**
     * The recently added bookmark.
     */
    val addedBookmark: Bookmark? = null
)
