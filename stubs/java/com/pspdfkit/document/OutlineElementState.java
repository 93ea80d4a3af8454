// Stand-in for the PDF SDK's com.pspdfkit.document.OutlineElementState: whether outline entries start expanded.
package com.pspdfkit.document;

public enum OutlineElementState {
    COLLAPSED, EXPANDED
}
