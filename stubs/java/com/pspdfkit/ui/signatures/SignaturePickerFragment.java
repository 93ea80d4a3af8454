// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.SignaturePickerFragment.
package com.pspdfkit.ui.signatures;

public class SignaturePickerFragment {
}
