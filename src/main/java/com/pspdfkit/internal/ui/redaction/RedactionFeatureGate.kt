package com.pspdfkit.internal.ui.redaction

import androidx.compose.runtime.internal.StabilityInferred
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator

/**
 * Class responsible for gating Redaction functionality.
 *
 * In order get redaction it must be licensed, and have redaction UI enabled.
 *
 * @param isRedactionUiEnabled Whether or not the redaction UI element is enabled.
 * @param hasRedactionLicenseFeature Whether or not the redaction feature is available with the current SDK license.
 *
 */
@StabilityInferred(parameters = 0)
class RedactionFeatureGate(
    private val isRedactionUiEnabled: Boolean,
    private val hasRedactionLicenseFeature: Boolean,
) {

    /**
     * Returns null unless both the UI flag and the license feature are set, so callers must treat
     * a missing redaction UI as a normal case.
     */
    fun createRedactionUi(pdfActivityUserInterfaceCoordinator: PdfActivityUserInterfaceCoordinator): RedactionUiListener? =
        if (isRedactionUiEnabled && hasRedactionLicenseFeature) RedactionUi(pdfActivityUserInterfaceCoordinator) else null
}
