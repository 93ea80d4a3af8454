// Stand-in for the PDF SDK's com.pspdfkit.instant.exceptions.InstantDownloadException.
package com.pspdfkit.instant.exceptions;

public class InstantDownloadException {
}
