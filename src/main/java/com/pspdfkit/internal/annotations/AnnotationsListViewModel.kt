package com.pspdfkit.internal.annotations

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.views.outline.annotations.ListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
internal class AnnotationsListViewModel : ViewModel() {

    private val _state = MutableStateFlow(AnnotationsListState())
    val state: StateFlow<AnnotationsListState> = _state.asStateFlow()

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                AnnotationsListViewModel() as T
        }
    }

    fun applyTheme(themeConfiguration: OutlineViewThemeConfiguration) = _state.update { currentState ->
        currentState.copy(themeConfiguration = themeConfiguration)
    }

    fun updateAnnotations(annotations: List<ListItem>, isLoadingAnnotations: Boolean) {
        // sortedBy is stable, so items on the same page keep their given order, and each page
        // index forms one contiguous run that needs only one header.
        val sortedList = annotations.sortedBy { it.pageIndex }
        val finalList = mutableListOf<ListItem>()
        // add page headers to the list
        var previousPageIndex = -1
        sortedList.forEach { listItem ->
            if (listItem !is ListItem.PageHeaderListItem && listItem !is ListItem.FooterListItem) {
                val currentPageIndex = listItem.pageIndex
                // Items with a negative page index get no header and are listed under the
                // preceding one.
                if (currentPageIndex != previousPageIndex && currentPageIndex > -1) {
                    finalList.add(ListItem.PageHeaderListItem(currentPageIndex))
                    previousPageIndex = currentPageIndex
                }
                finalList.add(listItem)
            }
        }
        // One update sets the list and the loading flag together, so collectors never see one
        // changed without the other.
        _state.update { currentState ->
            currentState.copy(isLoadingAnnotations = isLoadingAnnotations).copy(annotations = finalList)
        }
    }

    fun setDocumentConfigurations(document: InternalPdfDocument?, configuration: PdfConfiguration?) {
        // Editing counts as possible only when both document and configuration are present and the
        // feature check passes; clearing either one turns it off.
        val isEditingPossible = configuration != null && document != null && Modules.getFeatures().canEditAnnotationsAndIsEnabled(configuration)
        _state.update { currentState ->
            currentState.copy(configuration = configuration)
                .copy(isAnnotationEditingPossible = isEditingPossible)
        }
    }

    fun setAnnotationEditingEnabled(annotationEditingEnabled: Boolean) {
        _state.update { currentState ->
            currentState.copy(isAnnotationEditingEnabled = annotationEditingEnabled)
        }
    }

    fun setAnnotationListReorderingEnabled(annotationListReorderingEnabled: Boolean) {
        _state.update { currentState ->
            currentState.copy(isAnnotationListReorderingEnabled = annotationListReorderingEnabled)
        }
    }

    fun updateParentVisibility(visible: Boolean) {
        _state.update { currentState ->
            currentState.copy(isParentVisible = visible)
        }
    }
}
