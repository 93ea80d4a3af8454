package com.pspdfkit.internal.bookmarks

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.bookmarks.Bookmark
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.utilities.threading.disposeSafely
import com.pspdfkit.internal.views.adapters.bookmarks.BookmarkListAdapter
import com.pspdfkit.internal.views.drawables.DrawableProviderRegistry
import com.pspdfkit.ui.drawable.PdfDrawableProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * View model for a bookmark list state.
 */
internal class BookmarkListViewModel : ViewModel() {

    companion object {
        /**
         * View model factory used for using the view model in Views.
         */
        val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // The factory ignores modelClass and always builds this type, so it must only be
                // asked for BookmarkListViewModel.
                return BookmarkListViewModel() as T
            }
        }
    }

    /**
     * Collection of drawable providers to provide additional drawables to draw on the list.
     */
    private val drawableProviders = DrawableProviderRegistry<PdfDrawableProvider>()

    /**
     * The subscription to the drawable providers used for updating the adapter.
     */
    private var subscription: Disposable? = null

    /**
     * The adapter that drives the list.
     */
    private var adapter: BookmarkListAdapter? = null

    /**
     * The mutable state for the bookmark list.
     */
    private val mutableState = MutableStateFlow(BookmarkListState())

    /**
     * The state for the bookmark list.
     * This holds the state of the bookmark list that can be used to update the UI.
     */
    val state: StateFlow<BookmarkListState> = mutableState.asStateFlow()

    /**
     * Sets the theme configuration for the bookmark list.
     */
    fun setThemeConfiguration(themeConfiguration: OutlineViewTheme) {
        mutableState.update { it.copy(themeConfiguration = themeConfiguration) }
    }

    /**
     * Sets the bookmark renaming enabled flag.
     */
    fun setBookmarkRenamingEnabled(bookmarkRenamingEnabled: Boolean) {
        mutableState.update { it.copy(bookmarkRenamingEnabled = bookmarkRenamingEnabled) }
    }

    /**
     * Sets whether the redaction annotation preview is enabled.
     */
    fun setRedactionAnnotationPreviewEnabled(redactionAnnotationPreviewEnabled: Boolean) {
        // This value is not kept in state. It reaches only the adapter attached at call time and
        // is dropped when none is attached.
        adapter?.setRedactionAnnotationPreviewEnabled(redactionAnnotationPreviewEnabled)
    }

    /**
     * Sets the show page labels flag.
     */
    fun setShowPageLabels(showPageLabels: Boolean) {
        mutableState.update { it.copy(showPageLabels = showPageLabels) }
    }

    /**
     * Sets the parent visibility state.
     */
    fun setParentVisible(visible: Boolean) {
        mutableState.update { it.copy(isParentVisible = visible) }
    }

    /**
     * Sets the current page index.
     */
    fun setCurrentPage(pageIndex: Int) {
        mutableState.update { it.copy(currentPage = pageIndex) }
    }

    /**
     * Sets the bookmark editing enabled flag.
     */
    fun setBookmarkEditingEnabled(bookmarkEditingEnabled: Boolean) {
        mutableState.update { it.copy(bookmarkEditingEnabled = bookmarkEditingEnabled) }
    }

    /**
     * Sets the bookmarks, can be used to perform updates to the bookmarks, but be aware that it overrides the whole list.
     */
    fun setBookmarks(bookmarks: List<Bookmark>) {
        // The resolver is the adapter at the time of this call. After attachDocument swaps the
        // adapter, state keeps the old resolver until bookmarks are set again.
        mutableState.update {
            it.copy(
                bookmarks = bookmarks,
                bookmarkMetadataResolver = adapter,
            )
        }
    }

    /**
     * Sets the add button enabled flag.
     */
    fun setAddButtonEnabled(addButtonEnabled: Boolean) {
        mutableState.update { it.copy(addButtonEnabled = addButtonEnabled) }
    }

    /**
     * Adds a dirty page to the state.
     */
    fun addDirtyPage(pageIndex: Int) {
        // Add page to the dirty pages set.
        mutableState.update { state ->
            state.copy(dirtyPages = (state.dirtyPages + pageIndex).toMutableSet())
        }
    }

    /**
     * Sets the added bookmark.
     */
    fun setAddedBookmark(bookmark: Bookmark) {
        mutableState.update { it.copy(addedBookmark = bookmark) }
    }

    /**
     * Attach a document.
     */
    fun attachDocument(context: Context, document: InternalDocument?, configuration: PdfConfiguration?) {
        // Both document and configuration are needed to build an adapter. If either is null, the
        // adapter is cleared so no stale document is shown.
        if (document != null && configuration != null) {
            // Create the adapter for the bookmark list.
            this.adapter = BookmarkListAdapter(document, context, configuration)
            // Initialize the subscription so we get drawable provider updates.
            subscribeToDrawableProviders()
        } else {
            this.adapter = null
        }
    }

    /**
     * Add a new drawable provider to enhance drawing control.
     */
    fun addDrawableProvider(drawableProvider: PdfDrawableProvider) {
        drawableProviders.addProvider(drawableProvider)
        // Resubscribing is required because each subscription takes only one emission, so later
        // changes would otherwise not reach the adapter.
        subscribeToDrawableProviders()
    }

    /**
     * Removes a drawable provider from the collection.
     */
    fun removeDrawableProvider(drawableProvider: PdfDrawableProvider) {
        drawableProviders.removeProvider(drawableProvider)
        subscribeToDrawableProviders()
    }

    /**
     * Subscribe to updates on drawable providers. It will set the new drawable providers on the adapter.
     */
    private fun subscribeToDrawableProviders() {
        // The previous subscription is disposed first so at most one is active and an older
        // emission cannot overwrite newer providers.
        subscription.disposeSafely()
        // take(1) delivers the current provider list once; add, remove and attach each resubscribe
        // to push updates. Delivery is on the main thread because the adapter is a UI object. With
        // no adapter attached, the list is dropped.
        subscription = drawableProviders.observeProviders().observeOn(AndroidSchedulers.mainThread()).take(1).subscribe { pdfDrawableProviders: List<PdfDrawableProvider> ->
            // Pass the drawable providers to the adapter.
            adapter?.setDrawableProviders(pdfDrawableProviders)
        }
    }
}
