package com.pspdfkit.internal.ui.composables

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.isDocumentInfoFeatureAvailable
import com.pspdfkit.internal.utilities.isOutlineFeatureAvailable
import com.pspdfkit.internal.utilities.isReaderViewFeatureAvailable
import com.pspdfkit.internal.utilities.isShareFeatureAvailable
import com.pspdfkit.internal.utilities.isSignatureFeatureAvailable
import com.pspdfkit.ui.PdfActivity

/**
 * Checks if an item is enabled based on license and PdfActivityConfiguration.
 *
 * @param option The menu item to be checked
 * @param context Is used to access resources
 */
internal fun PdfActivityConfiguration.isFeatureEnabled(option: Int, context: Context): Boolean {
  // Features are read once per call, so every branch checks the same feature set.
  val modulesFeatures = Modules.getFeatures()
  return when (option) {
    // Annotation and content editing need both a license and the nested configuration to allow
    // them.
    PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS -> modulesFeatures.hasAnnotationsLicenseAndIsEnabled(this.configuration)
    PdfActivity.MENU_OPTION_EDIT_CONTENT -> modulesFeatures.hasContentEditingLicenseAndIsEnabled(this.configuration)
    PdfActivity.MENU_OPTION_SIGNATURE -> isSignatureFeatureAvailable(modulesFeatures)
    PdfActivity.MENU_OPTION_OUTLINE -> isOutlineFeatureAvailable()
    // Only reader view uses the context.
    PdfActivity.MENU_OPTION_READER_VIEW -> isReaderViewFeatureAvailable(context)
    // Search, settings and thumbnail grid depend only on configuration flags, not on licensing.
    PdfActivity.MENU_OPTION_SEARCH -> this.isSearchEnabled
    PdfActivity.MENU_OPTION_SETTINGS -> this.isSettingsItemEnabled
    PdfActivity.MENU_OPTION_SHARE -> isShareFeatureAvailable()
    PdfActivity.MENU_OPTION_THUMBNAIL_GRID -> this.isThumbnailGridEnabled
    PdfActivity.MENU_OPTION_DOCUMENT_INFO -> isDocumentInfoFeatureAvailable()
    // Unknown menu options are reported as disabled.
    else -> false
  }
}
