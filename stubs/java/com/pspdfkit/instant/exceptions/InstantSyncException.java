// Stand-in for the PDF SDK's com.pspdfkit.instant.exceptions.InstantSyncException.
package com.pspdfkit.instant.exceptions;

public class InstantSyncException {
}
