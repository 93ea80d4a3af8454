// Stand-in for the PDF SDK's com.pspdfkit.signatures.ValidationStatus.
package com.pspdfkit.signatures;

public class ValidationStatus {
}
