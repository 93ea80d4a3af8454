// Stand-in for the PDF SDK's com.pspdfkit.jetpack.compose.interactors.DocumentState: the document of a Compose
// DocumentView, the fragment that shows it, and the connection to that fragment once it is shown.
package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.jetpack.compose.EmptyDocumentConnection
import com.pspdfkit.internal.ui.menu.AnnotationRotationController
import com.pspdfkit.ui.PSPDFKitViews
import com.pspdfkit.ui.PdfActivity
import com.pspdfkit.ui.PdfUiFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

public abstract class DocumentState(
    protected val context: Context,
    public val configuration: PdfActivityConfiguration,
) {
    public abstract val title: String?

    public abstract val fragment: PdfUiFragment

    public var documentConnection: DocumentConnection = EmptyDocumentConnection()

    private val menuConfiguration = MutableStateFlow(AnnotationRotationController(context, configuration))

    public val menuConfigurationState: StateFlow<AnnotationRotationController> get() = menuConfiguration

    /** Reads the menu configuration again, now that the fragment is ready. */
    public fun updateConfiguration() {
        menuConfiguration.value = AnnotationRotationController(context, fragment.configuration)
    }

    /** Shows or hides the view that the main toolbar's menu item stands for. */
    public fun toggleView(menuOption: Int) {
        val type = when (menuOption) {
            PdfActivity.MENU_OPTION_THUMBNAIL_GRID -> PSPDFKitViews.Type.VIEW_THUMBNAIL_GRID
            PdfActivity.MENU_OPTION_SEARCH -> PSPDFKitViews.Type.VIEW_SEARCH
            PdfActivity.MENU_OPTION_OUTLINE -> PSPDFKitViews.Type.VIEW_OUTLINE
            PdfActivity.MENU_OPTION_READER_VIEW -> PSPDFKitViews.Type.VIEW_READER
            PdfActivity.MENU_OPTION_DOCUMENT_INFO -> PSPDFKitViews.Type.VIEW_DOCUMENT_INFO
            else -> return
        }
        documentConnection.pdfUI.getPSPDFKitViews().toggleView(type)
    }
}
