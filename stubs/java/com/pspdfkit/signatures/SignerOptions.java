// Stand-in for the PDF SDK's com.pspdfkit.signatures.SignerOptions.
package com.pspdfkit.signatures;

public class SignerOptions {
}
