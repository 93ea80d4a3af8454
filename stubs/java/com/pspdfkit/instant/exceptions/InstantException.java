// Stand-in for the PDF SDK's com.pspdfkit.instant.exceptions.InstantException.
package com.pspdfkit.instant.exceptions;

public class InstantException {
}
