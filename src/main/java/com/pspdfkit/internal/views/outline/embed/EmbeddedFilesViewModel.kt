package com.pspdfkit.internal.views.outline.embed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.document.files.EmbeddedFilesProvider
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EmbeddedFilesViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(EmbeddedFilesState())

    val state = mutableState.asStateFlow()

    fun loadEmbeddedFiles(
        embeddedFilesProvider: EmbeddedFilesProvider?,
        includeFileAnnotations: Boolean
    ) {
        // Each call launches a new coroutine; if calls overlap, whichever finishes last sets the
        // list.
        viewModelScope.launch {
            val files = embeddedFilesProvider?.getEmbeddedFiles(includeFileAnnotations)
            mutableState.update { state -> state.copy(embeddedFiles = files) }
        }
    }

    fun applyTheme(themeConfiguration: OutlineViewTheme?) {
        // Only the theme is replaced; update keeps loaded files intact even when racing with a
        // load.
        mutableState.update { state -> state.copy(themeConfiguration = themeConfiguration) }
    }

    companion object {

        /**
         * The factory is needed because viewModels looks the instance up per activity; it ignores
         * the requested class and always builds this type.
         */
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                EmbeddedFilesViewModel() as T
        }
    }
}
