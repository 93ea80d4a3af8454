// Stand-in for the PDF SDK's CopyPasteManagerProvider (internal): hands out the annotation copy/paste manager, if any; called members only.
package com.pspdfkit.internal.annotations.clipboard

internal interface CopyPasteManagerProvider {
    val copyPasteManager: CopyPasteManager?
}
