// Stand-in for the PDF SDK's com.pspdfkit.signatures.Signature.
package com.pspdfkit.signatures;

public class Signature {
}
