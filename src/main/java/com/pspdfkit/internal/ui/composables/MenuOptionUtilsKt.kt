package com.pspdfkit.internal.ui.composables

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.isReaderViewSupported
import com.pspdfkit.internal.utilities.isShareOrPrintAvailable
import com.pspdfkit.internal.utilities.isSidebarEnabled
import com.pspdfkit.internal.utilities.isSignatureFeatureAvailable
import com.pspdfkit.ui.PdfActivity

/**
 * Maps a menu option to whether it should be offered under this configuration; the context is only
 * used for the reader view check.
 */
internal fun PdfActivityConfiguration.isMenuOptionEnabled(
    @PdfActivity.MenuOption option: Int,
    context: Context,
): Boolean {
    val serviceLocator = Modules.getFeatures()
    // Unknown option values fall through to false, so unrecognised options are never shown.
    return when (option) {
        PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS -> {
            // Annotation editing and content editing depend on both the licensed features and this
            // configuration.
            serviceLocator.hasAnnotationsLicenseAndIsEnabled(configuration)
        }

        PdfActivity.MENU_OPTION_EDIT_CONTENT -> serviceLocator.hasContentEditingLicenseAndIsEnabled(configuration)
        PdfActivity.MENU_OPTION_SIGNATURE -> isSignatureFeatureAvailable(serviceLocator)
        PdfActivity.MENU_OPTION_OUTLINE -> isSidebarEnabled()
        PdfActivity.MENU_OPTION_READER_VIEW -> isReaderViewSupported(context)
        PdfActivity.MENU_OPTION_SEARCH -> isSearchEnabled
        PdfActivity.MENU_OPTION_SETTINGS -> isSettingsItemEnabled
        PdfActivity.MENU_OPTION_SHARE -> isShareOrPrintAvailable()
        PdfActivity.MENU_OPTION_THUMBNAIL_GRID -> isThumbnailGridEnabled
        PdfActivity.MENU_OPTION_DOCUMENT_INFO -> isDocumentInfoViewSeparated()
        else -> false
    }
}
