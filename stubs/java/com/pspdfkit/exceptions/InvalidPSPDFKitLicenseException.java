// Stand-in for the PDF SDK's com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException: a feature was used that the licence does not grant.
package com.pspdfkit.exceptions;

import androidx.annotation.Nullable;

public class InvalidPSPDFKitLicenseException extends PSPDFKitException {
    public InvalidPSPDFKitLicenseException(@Nullable String message) {
        super(message);
    }
}
