package com.pspdfkit.internal.documentinfo

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.document.PageBinding
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem.DocumentInfoItemType
import com.pspdfkit.internal.ui.documentinfo.PageBindingDocumentInfoItem
import com.pspdfkit.internal.utilities.ListenerList
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewModeChangeListener
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewSaveListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class DocumentInfoViewModel() : ViewModel() {
    companion object {
        internal val factory: ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(
                    modelClass: Class<T>,
                    extras: CreationExtras,
                ): T {
                    @Suppress("UNCHECKED_CAST")
                    return DocumentInfoViewModel() as T
                }
            }
    }

    private val state = MutableStateFlow(DocumentInfoState())
    val publicState: StateFlow<DocumentInfoState> = state.asStateFlow()

    private var pdfDocument: InternalDocument? = null
    private val modeChangeListeners = ListenerList<OnDocumentInfoViewModeChangeListener>()
    private val saveListeners = ListenerList<OnDocumentInfoViewSaveListener>()

    private val exceptionHandler = SaveExceptionHandler(this)

    /**
     * A read-only document is never written; the edit session still ends and is reported as a
     * failed save.
     */
    private fun save() {
        if (publicState.value.isReadOnly) {
            state.update { it.copy(isInEditingMode = false, savedFailed = true) }
            Log.w("PSPDF.DocumentInfoVM", "Trying to save readonly document from DocumentInfo screen.")
            return
        }
        // Without a loaded document, nothing happens and editing mode stays on.
        val pdfDocument = this.pdfDocument ?: return
        // Exceptions thrown while saving go to exceptionHandler, which also leaves editing mode
        // and flags the failure.
        viewModelScope.launch(exceptionHandler) {
            val saved = pdfDocument.saveIfModified()
            // Save listeners run even when saveIfModified reports nothing was saved.
            if (!saveListeners.isEmpty()) {
                saveListeners.forEach { listener ->
                    listener.onDocumentInfoChangesSaved(pdfDocument)
                }
            }
            // Leaving editing mode only after listeners run means observers see the final result
            // once.
            state.update { it.copy(isInEditingMode = false, savedFailed = !saved) }
        }
    }

    fun toggleEditingMode(context: Context) {
        // Exit and enter are vetoable: the first listener returning true stops the toggle, and
        // later listeners are not asked.
        if (publicState.value.isInEditingMode) {
            // A listener returning true consumes the mode change.
            if (!modeChangeListeners.isEmpty()) {
                for (listener in modeChangeListeners) {
                    if (listener.onDocumentInfoViewEditingModeExit()) return
                }
            }
            // Apply all changes immediately.
            for (group in publicState.value.list) {
                for (item in group.items) {
                    applyInfoItem(context, item)
                }
            }
            // Always save changes to the document.
            save()
        } else {
            if (!modeChangeListeners.isEmpty()) {
                for (listener in modeChangeListeners) {
                    if (listener.onDocumentInfoViewEditingModeEnter()) return
                }
            }
            state.update { it.copy(isInEditingMode = true, savedFailed = false) }
        }
    }

    /**
     * Does nothing without a loaded document or metadata.
     */
    private fun applyInfoItem(context: Context, infoItem: DocumentInfoItem) {
        val pdfDocument = pdfDocument ?: return
        val metadata = pdfDocument.getPdfMetadata() ?: return
        when (infoItem.type) {
            DocumentInfoItemType.TITLE -> metadata.setTitle(infoItem.getLabelValue(context))
            DocumentInfoItemType.AUTHOR -> metadata.setAuthor(infoItem.getLabelValue(context))
            DocumentInfoItemType.SUBJECT -> metadata.setSubject(infoItem.getLabelValue(context))
            // Keywords split on a comma followed by whitespace, trailing empty entries dropped;
            // "a, b, " gives ["a", "b"], while "a,b" stays one keyword.
            DocumentInfoItemType.KEYWORDS ->
                metadata.setKeywords(
                    infoItem.getLabelValue(context).split(Regex(",\\s")).dropLastWhile {
                        it.isEmpty()
                    }
                )
            DocumentInfoItemType.PAGE_BINDING -> {
                val pageBinding = (infoItem as PageBindingDocumentInfoItem).currentPageBinding
                // UNKNOWN is skipped so an unset binding never overwrites the document's value.
                if (pageBinding != PageBinding.UNKNOWN) pdfDocument.setPageBinding(pageBinding)
            }
            else -> Unit // Not editable.
        }
    }

    /**
     * Replaces the item list and read-only flag from the document but keeps editing mode and theme
     * unchanged.
     */
    fun loadDocument(context: Context, pdfDocument: InternalDocument) {
        this.pdfDocument = pdfDocument
        state.update {
            it.copy(
                isReadOnly = pdfDocument.isReadOnly,
                list = createDocumentInfoSections(context, pdfDocument)
            )
        }
    }

    fun addModeChangeListener(listener: OnDocumentInfoViewModeChangeListener) {
        modeChangeListeners.add(listener)
    }

    fun removeModeChangeListener(listener: OnDocumentInfoViewModeChangeListener) {
        modeChangeListeners.remove(listener)
    }

    fun addSaveListener(listener: OnDocumentInfoViewSaveListener) {
        saveListeners.add(listener)
    }

    fun removeSaveListener(listener: OnDocumentInfoViewSaveListener) {
        saveListeners.remove(listener)
    }

    /**
     * Restores every field, including theme, to defaults; the document reference and listeners are
     * kept.
     */
    fun reset() {
        state.update { DocumentInfoState() }
    }

    fun setThemeConfiguration(themeConfiguration: OutlineViewTheme) {
        // A theme update also clears any earlier save-failure flag.
        state.update { it.copy(themeConfiguration = themeConfiguration, savedFailed = false) }
    }

    internal class SaveExceptionHandler(val viewModel: DocumentInfoViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.w("PSPDF.DocumentInfoVM", "Couldn't save document.", exception)
            viewModel.state.update { it.copy(isInEditingMode = false, savedFailed = true) }
        }
    }
}
