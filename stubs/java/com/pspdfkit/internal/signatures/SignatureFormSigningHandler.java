// Stand-in for the PDF SDK's com.pspdfkit.internal.signatures.SignatureFormSigningHandler: signs signature form fields (digital signing is licence-gated and not available here).
package com.pspdfkit.internal.signatures;

public class SignatureFormSigningHandler {
}
