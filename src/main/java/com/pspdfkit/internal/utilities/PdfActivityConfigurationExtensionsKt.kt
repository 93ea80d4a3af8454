package com.pspdfkit.internal.utilities

import android.content.Context
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.printing.DocumentPrintManager
import com.pspdfkit.ui.PdfReaderView
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * The signature tool needs two things. The tool itself must be usable. Then either the license
 * must allow signing without annotation editing, or the configuration must pin the signature
 * button to the main toolbar.
 */
fun PdfActivityConfiguration.isSignatureToolAvailable(features: PdfFeatureGate): Boolean {
    val configuration: PdfConfiguration = getConfiguration()
    return features.canUseAnnotationTool(configuration, AnnotationTool.SIGNATURE) &&
        (features.canSignWithoutAnnotationEditing() || isSignatureButtonPositionForcedInMainToolbar())
}

fun PdfActivityConfiguration.isSidebarEnabled(): Boolean {
    return isOutlineEnabled() || isAnnotationListEnabled() || isBookmarkListEnabled()
}

/**
 * Either document sharing being enabled or printing being available is enough to return true.
 */
fun PdfActivityConfiguration.isShareOrPrintAvailable(): Boolean {
    return getConfiguration().getEnabledShareFeatures().contains(ShareFeatures.DOCUMENT_SHARING) ||
        DocumentPrintManager.get().isPrintingAvailable(this)
}

/**
 * Both the configuration flag and device support are required.
 */
fun PdfActivityConfiguration.isReaderViewSupported(context: Context): Boolean {
    return isReaderViewEnabled() && PdfReaderView.doesDeviceSupportReaderView(context)
}

fun PdfActivityConfiguration.hasSeparateDocumentInfoView(): Boolean {
    return isDocumentInfoViewEnabled() && isDocumentInfoViewSeparated()
}
