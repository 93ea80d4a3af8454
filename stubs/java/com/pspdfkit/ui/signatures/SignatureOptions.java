// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.SignatureOptions.
package com.pspdfkit.ui.signatures;

public class SignatureOptions {
}
