package com.pspdfkit.internal.utilities

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.printing.DocumentPrintManager
import com.pspdfkit.ui.PdfReaderView
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * The signature tool must be usable, and shown either because only signatures are licensed or
 * because the configuration forces its button into the main toolbar.
 */
fun PdfActivityConfiguration.isSignatureFeatureAvailable(features: Features): Boolean {
    return features.canUseAnnotationTool(configuration, AnnotationTool.SIGNATURE) &&
        (features.hasElectronicSignaturesButNotAnnotations() || isSignatureButtonPositionForcedInMainToolbar)
}

fun PdfActivityConfiguration.isShareFeatureAvailable(): Boolean {
    // Sharing is offered if document sharing is enabled or printing can be done.
    return configuration.enabledShareFeatures.contains(ShareFeatures.DOCUMENT_SHARING) || DocumentPrintManager.get().isPrintingAvailable(this)
}

fun PdfActivityConfiguration.isOutlineFeatureAvailable(): Boolean {
    return isOutlineEnabled || isAnnotationListEnabled || isBookmarkListEnabled
}

fun PdfActivityConfiguration.isReaderViewFeatureAvailable(context: Context): Boolean {
    // Needs both the configuration flag and device support.
    return isReaderViewEnabled && PdfReaderView.doesDeviceSupportReaderView(context)
}

fun PdfActivityConfiguration.isDocumentInfoFeatureAvailable(): Boolean {
    // Only counts when document info is shown as its own separate view.
    return isDocumentInfoViewEnabled && isDocumentInfoViewSeparated
}
