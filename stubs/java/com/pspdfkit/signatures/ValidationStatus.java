// Stand-in for the PDF SDK's com.pspdfkit.signatures.ValidationStatus: outcome of validating a digital signature.
package com.pspdfkit.signatures;

public enum ValidationStatus { VALID, WARNING, ERROR }
