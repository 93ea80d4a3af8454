package com.pspdfkit.internal.ui.contentediting

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.PSPDFKitViews
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.special_mode.controller.ContentEditingController
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager.OnContentEditingModeChangeListener

/**
 * Controller responsible for wiring the main and second page "create text block" buttons.
 *
 * The main page button uses the first visible page index, the second page button the last one.
 */
internal class ContentEditingButtonsController(
    private val fragment: PdfFragment,
    private val views: PSPDFKitViews,
    private val configuration: PdfConfiguration,
) : DocumentListener {

    private var editingModeListener: OnContentEditingModeChangeListener? = null

    private fun getMainPageButton(): FloatingActionButton? = views.mainPageCreateTextBlockButton

    private fun getSecondPageButton(): FloatingActionButton? = views.secondPageCreateTextBlockButton

    private fun getSecondPageButtonContainer(): View? =
        getSecondPageButton()?.parent as? View

    private fun getDocumentView(): DocumentView? = fragment.internal.viewCoordinator.getDocumentView()

    private fun setupButtonClickListeners() {
        // The main button targets the first visible page and the second button the last, so with a
        // two-page spread each button creates text on its own page.
        setButtonClickAction(getMainPageButton()) { indices -> indices.first() }
        setButtonClickAction(getSecondPageButton()) { indices -> indices.last() }
    }

    private fun setButtonClickAction(button: FloatingActionButton?, choosePageIndex: (List<Int>) -> Int) {
        button?.setOnClickListener {
            val view = getDocumentView() ?: return@setOnClickListener
            // Clicks are ignored while no pages are visible, because first() and last() would
            // throw on an empty list.
            val visiblePages = view.visiblePages ?: return@setOnClickListener
            if (visiblePages.isEmpty()) {
                return@setOnClickListener
            }
            val pageIndex = choosePageIndex(visiblePages)
            // A negative page index means no valid page, so no text block is created.
            if (pageIndex < 0) {
                return@setOnClickListener
            }
            // The document view is looked up again here rather than reusing the earlier reference.
            getDocumentView()?.contentEditingHandler?.createTextBlock(pageIndex)
        }
    }

    private fun registerEditingListener() {
        // This guard keeps the listener registered once, even though it is called from both init
        // and onDocumentLoaded.
        if (editingModeListener != null) {
            return
        }

        // When the document view is not ready yet, nothing is registered and onDocumentLoaded
        // retries the registration.
        getDocumentView()?.let { view ->
            val listener = object : OnContentEditingModeChangeListener {
                override fun onEnterContentEditingMode(controller: ContentEditingController) {
                    updateButtonsVisibility()
                    views.createTextBlockButtonsContainer?.visibility = View.VISIBLE
                }

                override fun onExitContentEditingMode(controller: ContentEditingController) {
                    views.createTextBlockButtonsContainer?.visibility = View.INVISIBLE
                }
            }
            view.contentEditingManager.addOnContentEditingModeChangeListener(listener)
            editingModeListener = listener
        }
    }

    private fun registerDocumentListener() {
        fragment.addDocumentListener(this)
    }

    private fun updateButtonsVisibility() {
        val view = getDocumentView() ?: return
        val visiblePages = view.visiblePages ?: return
        // More than one visible page means a spread is showing, so the second button is needed.
        val isSpreadVisible = visiblePages.size > 1
        setPageButtonsVisible(isSpreadVisible)
    }

    fun dispose() {
        fragment.removeDocumentListener(this)
        // If the editing listener was never registered, only the document listener is removed.
        val listener = editingModeListener ?: return
        getDocumentView()?.contentEditingManager?.removeOnContentEditingModeChangeListener(listener)
    }

    override fun onDocumentLoaded(document: PdfDocument) {
        registerEditingListener()
    }

    override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
        // The second button is shown only when the new page has a sibling page, meaning a spread.
        setPageButtonsVisible(fragment.getSiblingPageIndex(pageIndex) >= 0)
    }

    private fun setPageButtonsVisible(isVisible: Boolean) {
        if (getSecondPageButton() == null) {
            return
        }
        // GONE rather than INVISIBLE lets the main button's gravity change take effect without
        // leaving space for the hidden container.
        getSecondPageButtonContainer()?.visibility = if (isVisible) View.VISIBLE else View.GONE

        // For RTL it's reversed
        getMainPageButton()?.let { button ->
            (button.layoutParams as? FrameLayout.LayoutParams)?.let { layoutParams ->
                layoutParams.gravity = if (isVisible) Gravity.START else Gravity.END
                // Layout params are assigned back so the view requests a new layout with the
                // changed gravity.
                button.layoutParams = layoutParams
            }
        }
    }

    init {
        setupButtonClickListeners()
        registerEditingListener()
        registerDocumentListener()
    }
}
