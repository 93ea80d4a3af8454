// Stand-in for the PDF SDK's com.pspdfkit.internal.annotations.clipboard.CopyPasteManagerProvider: gives the copy/paste manager, if any.
package com.pspdfkit.internal.annotations.clipboard

internal interface CopyPasteManagerProvider {
    val copyPasteManager: CopyPasteManager?
}
