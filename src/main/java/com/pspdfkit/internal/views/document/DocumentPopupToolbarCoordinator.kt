package com.pspdfkit.internal.views.document

import android.graphics.PointF
import androidx.annotation.IntRange
import com.pspdfkit.R
import com.pspdfkit.internal.annotations.clipboard.CopyPasteManagerProvider
import com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler
import com.pspdfkit.internal.utilities.threading.safelyDispose
import com.pspdfkit.internal.views.page.handler.TextSelectionModeHandler.HandleDragStatus
import com.pspdfkit.internal.views.page.handler.TextSelectionModeHandler.OnDragStatusChangeListener
import com.pspdfkit.listeners.OnPreparePopupToolbarListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PopupToolbar
import com.pspdfkit.ui.toolbar.popup.PdfTextSelectionPopupToolbar
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Tracks at most one shown popup toolbar at a time and hides or re-shows it around handle drags
 * and scrolling.
 */
internal class DocumentPopupToolbarCoordinator(
    private val fragment: PdfFragment,
    private val copyPasteManagerProvider: CopyPasteManagerProvider
) : OnDragStatusChangeListener {

    /** Lazy-initialized paste annotation toolbar */
    private val pasteToolbar: PopupToolbar by lazy {
        createNewToolbar().apply {
            setMenuItems(
                listOf(
                    PopupToolbarMenuItem(
                        R.id.pspdf__text_selection_toolbar_item_paste_annotation,
                        R.string.pspdf__paste
                    )
                )
            )
        }
    }

    /** Lazy-initialized text selection toolbar, null if disabled  */
    private val textSelectionPopupToolbar: PdfTextSelectionPopupToolbar? by lazy {
        // The configuration is read once, on first access; later configuration changes do not
        // create or drop this toolbar.
        if (fragment.configuration.isTextSelectionPopupToolbarEnabled) {
            PdfTextSelectionPopupToolbar(fragment)
        } else {
            null
        }
    }

    /** Delayed popup showing [Disposable] */
    private var delayedPopupShowing: Disposable? = null

    /** Currently shown popup toolbar.  */
    private var currentlyShownPopupToolbar: PopupToolbar? = null

    private var onPreparePopupToolbarListener: OnPreparePopupToolbarListener? = null

    /** Current handle drag status; the text selection toolbar is only shown when no drag is in progress. */
    private var handleDragStatus = HandleDragStatus.NO_DRAG

    fun createNewToolbar(): PopupToolbar {
        return PopupToolbar(fragment)
    }

    /**
     * Sets a [OnPreparePopupToolbarListener] that is notified before the text selection popup toolbar is shown.
     *
     * @param listener The listener to be notified.
     */
    fun setOnPreparePopupToolbarListener(listener: OnPreparePopupToolbarListener?) {
        onPreparePopupToolbarListener = listener
    }

    fun getOnPreparePopupToolbarListener(): OnPreparePopupToolbarListener? {
        return onPreparePopupToolbarListener
    }

    fun onTextSelectionToolbarRequested(textSelectionSpecialModeHandler: TextSelectionSpecialModeHandler) {
        // With the text selection toolbar disabled, the request is ignored.
        val textSelectionPopupToolbar = textSelectionPopupToolbar ?: return

        // Bind and show
        textSelectionPopupToolbar.bindController(textSelectionSpecialModeHandler)
        // The listener runs after binding, so it sees the toolbar already tied to the current
        // selection handler.
        onPreparePopupToolbarListener?.onPrepareTextSelectionPopupToolbar(textSelectionPopupToolbar)
        // The previous toolbar is dismissed even while a drag is in progress, but then nothing new
        // is shown or recorded.
        currentlyShownPopupToolbar?.dismiss() // For previous shown toolbar

        // Only show when no drag is in progress.
        if (handleDragStatus == HandleDragStatus.NO_DRAG) {
            textSelectionPopupToolbar.showForSelectedText()
            currentlyShownPopupToolbar = textSelectionPopupToolbar
        }
    }

    fun showPasteToolbar(@IntRange pageIndex: Int, x: Float, y: Float) {
        val copyPasteManager = copyPasteManagerProvider.copyPasteManager
        // Configuration is checked along with paste capability, so copy/paste turned off means the
        // toolbar never appears.
        if (copyPasteManager != null && copyPasteManager.canPasteAnnotations() && fragment.configuration.isCopyPasteEnabled) {
            // The listener is set again on every call so that the click pastes at this call's page
            // and point, not an earlier one.
            pasteToolbar.setOnPopupToolbarItemClickedListener { item: PopupToolbarMenuItem ->
                if (item.id == R.id.pspdf__text_selection_toolbar_item_paste_annotation) {
                    // Checked again on click because the pasteable contents may have changed while
                    // the toolbar was open.
                    if (copyPasteManager.canPasteAnnotations()) {
                        copyPasteManager
                            .pasteAnnotationsAsync(pageIndex, PointF(x, y))
                            .subscribe()
                    }
                    pasteToolbar.dismiss()
                }
                true
            }
            // Paste happens in the listener above, not here; this only shows the toolbar at the
            // tapped position.
            showPopupToolbar(pasteToolbar, pageIndex, x, y)
        }
    }

    fun showPopupToolbar(
        popupToolbar: PopupToolbar,
        pageIndex: Int,
        x: Float,
        y: Float
    ) {
        // Dismissing first keeps a single popup on screen and keeps currentlyShownPopupToolbar in
        // step with it.
        dismissActivePopupToolbar()
        popupToolbar.show(pageIndex, x, y)
        currentlyShownPopupToolbar = popupToolbar
    }

    fun dismissActivePopupToolbar() {
        currentlyShownPopupToolbar?.dismiss()
        currentlyShownPopupToolbar = null
    }

    override fun onDragStatusChanged(status: HandleDragStatus) {
        // With no text selection toolbar there is nothing to hide or show, so the drag status is
        // not recorded either.
        val textSelectionPopupToolbar = textSelectionPopupToolbar ?: return
        when (status) {
            HandleDragStatus.DRAGGING_LEFT -> {
                handleDragStatus = HandleDragStatus.DRAGGING_LEFT
                textSelectionPopupToolbar.dismiss()
            }

            HandleDragStatus.DRAGGING_RIGHT -> {
                handleDragStatus = HandleDragStatus.DRAGGING_RIGHT
                textSelectionPopupToolbar.dismiss()
            }

            else -> {
                handleDragStatus = HandleDragStatus.NO_DRAG
                textSelectionPopupToolbar.showForSelectedText()
            }
        }
    }

    fun onDocumentViewScrolling() {
        delayedPopupShowing.safelyDispose()
        currentlyShownPopupToolbar?.let {
            it.dismiss()
            // Only the paste toolbar is forgotten on scroll, since its paste position refers to a
            // point that has moved; other toolbars stay recorded so they can reappear once
            // scrolling stops.
            if (it == pasteToolbar) {
                currentlyShownPopupToolbar = null
            }
        }
    }

    fun onDocumentViewStoppedScrolling() {
        // Disposing first means a scroll stop cancels any pending re-show, so after a burst of
        // stops only the last one acts.
        delayedPopupShowing.safelyDispose()
        delayedPopupShowing = Completable
            .fromAction {
                // Read when the action runs, 150 ms later, so a toolbar dismissed during that wait
                // is not shown again.
                val currentlyShownPopupToolbar = currentlyShownPopupToolbar ?: return@fromAction
                // A text selection toolbar is placed from the current selection, while other
                // toolbars reappear where they were last shown.
                if (currentlyShownPopupToolbar is PdfTextSelectionPopupToolbar) {
                    currentlyShownPopupToolbar.showForSelectedText()
                } else {
                    currentlyShownPopupToolbar.showAgain()
                }
            }
            .delay(150, TimeUnit.MILLISECONDS)
            .subscribe()
    }
}
