package com.pspdfkit.internal.views.outline.embed

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.pspdfkit.R
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.files.EmbeddedFile
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.ui.composables.createComposeView
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.views.outline.OutlineTabView

/**
 * Implementation of [OutlineTabView] that shows the embedded files of the document.
 */
internal class EmbeddedFilesListView(
    context: Context,
    private val onItemTappedListener: OutlineTabView.OnItemTappedListener<EmbeddedFile>
) : OutlineTabView<EmbeddedFile>(context) {

    /**
     * The cast requires the view to be created with a ComponentActivity context; the view model is
     * scoped to that activity, so it outlives this view and is shared by any other view using the
     * same activity.
     */
    private val viewModel: EmbeddedFilesViewModel by (context as ComponentActivity).viewModels { EmbeddedFilesViewModel.factory }

    init {
        val composeView = createComposeView(context)
        composeView.setContent {
            // Collecting the state flow recomposes the list whenever files or theme change.
            val state = viewModel.state.collectAsState().value
            EmbeddedFilesComposable(
                state = state,
                onFileClick = { embeddedFile -> onItemTappedListener.onItemTapped(this, embeddedFile) },
                modifier = Modifier.fillMaxSize()
            )
        }
        // The compose view is the only child, so the list fills this tab.
        addView(composeView)
    }

    override val tabButtonId: Int
        get() = R.id.pspdf__menu_pdf_outline_embedded_documents

    override val title: String
        get() = LocalizationUtils.getString(context, R.string.pspdf__embedded)

    /**
     * A null document clears the list: the provider is null, so the loaded files become null. The
     * configuration is ignored here.
     */
    override fun setDocument(document: InternalDocument?, configuration: PdfConfiguration?) {
        viewModel.loadEmbeddedFiles(
            embeddedFilesProvider = document?.embeddedFilesProvider,
            includeFileAnnotations = true
        )
    }

    override fun applyThemeConfiguration(themeConfiguration: OutlineViewTheme?) {
        viewModel.applyTheme(themeConfiguration)
    }
}
