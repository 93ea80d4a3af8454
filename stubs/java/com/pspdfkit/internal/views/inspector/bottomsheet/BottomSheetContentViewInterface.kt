// Stand-in for the PDF SDK's BottomSheetContentViewInterface (internal): a view that a bottom sheet can host.
package com.pspdfkit.internal.views.inspector.bottomsheet

internal interface BottomSheetContentViewInterface {
    /** The tallest height the content wants, in pixels. */
    val maximumHeight: Int
}
