package com.pspdfkit.internal.ui.signatures

import com.pspdfkit.internal.Modules
import com.pspdfkit.signatures.listeners.OnSignaturePickedListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment
import com.pspdfkit.ui.signatures.ElectronicSignatureOptions
import com.pspdfkit.ui.signatures.SignatureOptions
import com.pspdfkit.ui.signatures.SignaturePickerFragment

/**
 * The feature flag picks between the electronic signature dialog and the classic picker. Both
 * dialogs are attached to the fragment manager of the fragment's parent and share its signature
 * storage.
 */
internal fun showSignaturePicker(pdfFragment: PdfFragment, onSignaturePickedListener: OnSignaturePickedListener) {
    val configuration = pdfFragment.configuration
    if (Modules.getFeatures().isElectronicSignaturesAvailable()) {
        ElectronicSignatureFragment.show(pdfFragment.parentFragmentManager, onSignaturePickedListener,
            ElectronicSignatureOptions(configuration.getSignatureSavingStrategy(),
                configuration.getSignatureColorOptions(),
                configuration.getSignatureCreationModes()),
            pdfFragment.getSignatureStorage())
    } else {
        SignaturePickerFragment.show(pdfFragment.parentFragmentManager, onSignaturePickedListener,
            SignatureOptions(configuration.getSignaturePickerOrientation(),
                configuration.getSignatureSavingStrategy()),
            pdfFragment.getSignatureStorage())
    }
}

/**
 * This must check the same feature flag as showSignaturePicker, or a restored dialog would not
 * match the one that was shown and the listener would not be reattached.
 */
internal fun restoreSignaturePicker(pdfFragment: PdfFragment, onSignaturePickedListener: OnSignaturePickedListener) {
    if (Modules.getFeatures().isElectronicSignaturesAvailable()) {
        ElectronicSignatureFragment.restore(pdfFragment.parentFragmentManager, onSignaturePickedListener, pdfFragment.getSignatureStorage())
    } else {
        SignaturePickerFragment.restore(pdfFragment.parentFragmentManager, onSignaturePickedListener, pdfFragment.getSignatureStorage())
    }
}
