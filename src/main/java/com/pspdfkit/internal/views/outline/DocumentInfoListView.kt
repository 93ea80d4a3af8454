package com.pspdfkit.internal.views.outline

import android.content.Context
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.UiThread
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.melsaro.presentation.theme.WithUiTheme
import com.pspdfkit.R
import com.pspdfkit.compose.theme.uiColors
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.documentinfo.DocumentInfoViewModel
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.ui.composables.createComposeView
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoComposable
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.utilities.ListenerList
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewModeChangeListener
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewSaveListener

/** Outline tab, which displays a document info. */
internal class DocumentInfoListView(context: Context) : OutlineTabView<DocumentInfoItem>(context) {

    // The view model is scoped to the hosting activity.
    private val viewModelDelegate: Lazy<DocumentInfoViewModel> =
        (context as ComponentActivity).viewModels<DocumentInfoViewModel> {
            DocumentInfoViewModel.factory
        }

    /**
     * The cast in the delegate means this view only works inside a ComponentActivity, and the view
     * model is created lazily on first access.
     */
    private val viewModel: DocumentInfoViewModel
        get() = viewModelDelegate.value

    /**
     * These lists mirror what was registered with the view model so that setDocument can register
     * them again.
     */
    private val viewModeListeners = ListenerList<OnDocumentInfoViewModeChangeListener>()
    private val saveListeners = ListenerList<OnDocumentInfoViewSaveListener>()

    init {
        addView(
            createComposeView(
                ContextThemeWrapper(
                    context,
                    ThemeUtils.getThemeResourceId(
                        context,
                        R.attr.pspdf__outlineViewStyle,
                        R.style.PSPDFKit_OutlineView,
                    ),
                ),
            ) {
                // The content is wrapped in the outline view style from the theme attribute,
                // falling back to the default style.
                WithUiTheme(customTheme = uiColors) {
                    // Collecting the state as Compose state recomposes the info content whenever
                    // the view model emits new state.
                    val state = viewModel.publicState.collectAsState()
                    DocumentInfoComposable(modifier = Modifier.fillMaxSize(), state = state.value) {
                        // The content's callback switches editing mode on and off through the view
                        // model.
                        viewModel.toggleEditingMode(context)
                    }
                }
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT),
        )
    }

    override val tabButtonId: Int
        get() = R.id.pspdf__menu_pdf_outline_view_document_info

    override val title: String
        get() = LocalizationUtils.getString(context, R.string.pspdf__document_info)

    @UiThread
    override fun setDocument(document: InternalDocument?, configuration: PdfConfiguration?) {
        document?.let {
            // Listeners added before any document arrived are re-registered with the view model on
            // each load, so they also take effect for a newly loaded document.
            viewModeListeners.forEach(viewModel::addModeChangeListener)
            saveListeners.forEach(viewModel::addSaveListener)
            viewModel.loadDocument(context, it)
        } ?: run {
            viewModel.reset()
        }
    }

    override fun applyThemeConfiguration(themeConfiguration: OutlineViewTheme?) {
        // Theme settings go to the view model rather than to views, so the composable picks them
        // up through its state.
        viewModel.setThemeConfiguration(themeConfiguration ?: return)
    }

    /**
     * Adds an [OnDocumentInfoViewModeChangeListener] to receive callbacks on document info viewMode changes.
     *
     * @param onDocumentInfoViewModeChangeListener The listener to add.
     */
    fun addViewModeChangeListener(
        onDocumentInfoViewModeChangeListener: OnDocumentInfoViewModeChangeListener,
    ) {
        // The listener is recorded locally as well as passed to the view model, so it survives a
        // later setDocument call.
        viewModeListeners.add(onDocumentInfoViewModeChangeListener)
        viewModel.addModeChangeListener(onDocumentInfoViewModeChangeListener)
    }

    /**
     * Adds an [OnDocumentInfoViewSaveListener] to receive callbacks on saving the document info.
     * @param documentInfoViewSaveListener The listener to add.
     */
    fun addViewSaveListener(documentInfoViewSaveListener: OnDocumentInfoViewSaveListener) {
        saveListeners.add(documentInfoViewSaveListener)
        viewModel.addSaveListener(documentInfoViewSaveListener)
    }

    /**
     * Removes an [OnDocumentInfoViewModeChangeListener] from receiving callbacks on document info viewMode changes.
     *
     * @param onDocumentInfoViewModeChangeListener The listener to remove.
     */
    fun removeViewModeChangeListener(
        onDocumentInfoViewModeChangeListener: OnDocumentInfoViewModeChangeListener,
    ) {
        // It is removed from both places, so setDocument will not register it again.
        viewModeListeners.remove(onDocumentInfoViewModeChangeListener)
        viewModel.removeModeChangeListener(onDocumentInfoViewModeChangeListener)
    }

    /**
     * Removes an [OnDocumentInfoViewSaveListener] from receiving callbacks when a document info is saved.
     * @param documentInfoViewSaveListener The listener to remove.
     */
    fun removeViewSaveListener(documentInfoViewSaveListener: OnDocumentInfoViewSaveListener) {
        saveListeners.remove(documentInfoViewSaveListener)
        viewModel.removeSaveListener(documentInfoViewSaveListener)
    }
}
